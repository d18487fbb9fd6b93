/*
 * Checks NotificationHelper's two entry points, which enqueue the sync workers as unique work.
 * setup starts the task, expense, leave and task-attachment syncs, the expense sync then adds the
 * expense-attachment sync, and the server's task 104 lands in the database. refresh alone runs the
 * leave sync, after which the server's leave 402 comes first.
 */
package com.welratec.technician.services.sync;

import static org.junit.Assert.assertEquals;

import androidx.work.WorkInfo;

import notification.NotificationHelper;

import org.junit.Test;

/** The sync's start: MainActivity's startSync and the leave tab's refresh, through WorkManager. */
public class NotificationHelperTest extends SyncCase {

    @Test
    public void setupRunsTheFourSyncsAndTheExpenseSyncStartsTheAttachmentSync() throws Exception {
        NotificationHelper.setup(context);

        for (String sync : new String[]{"TaskSyncWorker", "ExpenseSyncWorker", "EmployeeLeaveSyncWorker",
                "TaskAttachmentSyncWorker", "ExpenseAttachmentSyncWorker"}) {
            assertEquals(sync, WorkInfo.State.SUCCEEDED, awaitUnique(sync).getState());
        }
        assertEquals(104, db(() -> database().getTaskDao().getTaskById(104)).getTaskId());
    }

    @Test
    public void refreshFetchesTheLeaves() throws Exception {
        NotificationHelper.refresh(context);

        assertEquals(WorkInfo.State.SUCCEEDED, awaitUnique("EmployeeLeaveSyncWorker").getState());
        assertEquals(402, db(() -> database().getLeaveDao().getAllLeaves()).get(0).getId());
    }
}
