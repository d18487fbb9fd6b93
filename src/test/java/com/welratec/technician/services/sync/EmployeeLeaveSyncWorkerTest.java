/*
 * Checks that the leave sync worker, run once through WorkManager, uploads a leave stored locally
 * as unsynced and then stores the server's leaves and leave balances. The inserted leave ends up
 * as the first of three leaves and now carries an id the server assigned, at least 1000. The third
 * leave is the server's leave 401, and two balance rows are stored.
 */
package com.welratec.technician.services.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.work.WorkInfo;

import java.util.List;

import leave.Leave;

import org.junit.Test;

public class EmployeeLeaveSyncWorkerTest extends SyncCase {

    @Test
    public void uploadsNewLeavesThenStoresTheServersLeavesAndBalances() throws Exception {
        Leave leave = new Leave();
        leave.setTechnicianId(TECHNICIAN);
        leave.setLeaveTypeId(2);
        leave.setLeaveTypeName("Sick leave");
        leave.setFromDate(day(20));
        leave.setToDate(day(21));
        leave.setReason("Surgery");
        leave.setSynced(false);
        // setSynced(false) marks this leave as still to upload, so getUnsyncedLeaves must be empty
        // once the run has succeeded.
        db(() -> database().getLeaveDao().insert(leave));

        assertEquals(WorkInfo.State.SUCCEEDED, run(EmployeeLeaveSyncWorker.class).getState());

        List<Leave> leaves = db(() -> database().getLeaveDao().getAllLeaves());
        assertEquals(3, leaves.size());
        assertEquals("Surgery", leaves.get(0).getReason());
        assertTrue("the server's id", leaves.get(0).getId() >= 1000);
        assertEquals(401, leaves.get(2).getId());
        assertTrue(db(() -> database().getLeaveDao().getUnsyncedLeaves()).isEmpty());
        // The balances are counted with a raw COUNT query on leave_balance, still run on the io
        // thread through db().
        int balances = db(() -> {
            try (Cursor cursor = database().query("SELECT COUNT(*) FROM leave_balance", null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
        assertEquals(2, balances);
    }
}
