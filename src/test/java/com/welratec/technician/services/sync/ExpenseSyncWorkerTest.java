/*
 * Checks the expense sync worker against the server. New expenses carry negative local ids; they
 * are uploaded and renumbered with the server's id, and edited ones are sent as edits. A receipt
 * attached to a new expense is then re-pointed to the server's id by the follow-up
 * ExpenseAttachmentSyncWorker. An expense the server refuses keeps its negative id and stays
 * unsynced for the next run. Because the local id changes, expenses are found before and after the
 * sync by their mobile id, which expense() builds as "m" plus the local id, such as "m-3".
 */
package com.welratec.technician.services.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.work.WorkInfo;

import app.expense.ExpenseDetail;
import app.taskattachment.TaskAttachment;

import java.util.ArrayList;

import org.junit.Test;

public class ExpenseSyncWorkerTest extends SyncCase {

    /**
     * The date is one hour after today's midnight, so the expense falls inside the day(0) to
     * day(1) window that the first test queries on the server.
     */
    private static ExpenseDetail expense(int id, double amount) {
        ExpenseDetail expense = new ExpenseDetail();
        expense.setTaskExpenseId(id);
        expense.setMobileExpenseId("m" + id);
        expense.setTechnicianId(TECHNICIAN);
        expense.setExpenseCategoryId(2);
        expense.setExpenseAmount(amount);
        expense.setExpenseDate(day(0) + 3_600_000);
        expense.setDescription("Lunch");
        return expense;
    }

    /**
     * Looks the row up by mobile id because the worker replaces task_expense_id. Answers 0 when no
     * row has that mobile id.
     */
    private int localId(String mobileExpenseId) throws Exception {
        return db(() -> {
            try (Cursor cursor = database().query("SELECT task_expense_id FROM expense_detail WHERE mobile_expense_id = ?",
                    new Object[]{mobileExpenseId})) {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        });
    }

    @Test
    public void uploadsNewAndEditedExpensesAndMovesTheirAttachmentsToTheServerIds() throws Exception {
        ExpenseDetail edited = expense(301, 500);
        // Noon two days ago (day(-2) plus twelve hours) puts the edit in the day(-3) to day(-1)
        // query, so today's window holds only the new expense.
        edited.setExpenseDate(day(-2) + 43_200_000);
        edited.setEditFromMobile(true);
        edited.setSync(true);
        TaskAttachment receipt = new TaskAttachment();
        receipt.setAttachmentId("receipt");
        // The receipt points at the new expense through its negative local id, as text. After the
        // sync it must point at the server's id instead.
        receipt.setIdFrom("-3");
        receipt.setFromType(1);
        receipt.setDuration("0");
        receipt.setAttachmentPath(photo("receipt.png").getPath());
        db(() -> {
            database().getExpenseDao().saveDetail(expense(-3, 120));
            database().getExpenseDao().saveDetail(edited);
            return database().getAttachmentDao().insert(receipt);
        });

        assertEquals(WorkInfo.State.SUCCEEDED, run(ExpenseSyncWorker.class).getState());

        ArrayList<ExpenseDetail> onServer = api.getExpenseList(TECHNICIAN, day(0), day(1)).blockingFirst().getData();
        assertEquals(1, onServer.size());
        assertEquals("m-3", onServer.get(0).getMobileExpenseId());
        assertEquals(onServer.get(0).getTaskExpenseId(), localId("m-3"));
        assertTrue(db(() -> database().getExpenseDao().getUnsyncedDetails()).isEmpty());
        assertEquals(500, api.getExpenseList(TECHNICIAN, day(-3), day(-1)).blockingFirst().getData().get(0).getExpenseAmount(), 0);
        assertTrue(db(() -> database().getExpenseDao().getEditedFromMobile()).isEmpty());
        // The expense worker enqueues the attachment sync itself, so the test finds that work by
        // its unique name.
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUnique("ExpenseAttachmentSyncWorker").getState());
        String serverId = String.valueOf(localId("m-3"));
        assertEquals(1, db(() -> database().getAttachmentDao().findByIdFrom(serverId)).size());
        assertEquals(serverId, api.getTaskAttachments(TECHNICIAN).blockingFirst().getData().get(0).getIdFrom());
    }

    @Test
    public void anExpenseTheServerRefusesKeepsItsLocalIdForTheNextRun() throws Exception {
        db(() -> {
            // With an amount of 0 the server refuses this expense, yet the worker still reports
            // success.
            database().getExpenseDao().saveDetail(expense(-4, 0));
            return null;
        });

        assertEquals(WorkInfo.State.SUCCEEDED, run(ExpenseSyncWorker.class).getState());

        assertEquals(-4, localId("m-4"));
        assertEquals(1, db(() -> database().getExpenseDao().getUnsyncedDetails()).size());
    }
}
