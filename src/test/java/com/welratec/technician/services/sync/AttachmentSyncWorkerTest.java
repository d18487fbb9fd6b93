package com.welratec.technician.services.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;

import app.taskattachment.TaskAttachment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Both attachment syncs: upload the unsynced files under their task or expense, then report the deleted ones. */
public class AttachmentSyncWorkerTest extends SyncCase {

    private TaskAttachment attachment(String id, String idFrom, int fromType, String duration) throws Exception {
        TaskAttachment attachment = new TaskAttachment();
        attachment.setAttachmentId(id);
        attachment.setIdFrom(idFrom);
        attachment.setFromType(fromType);
        attachment.setAttachmentType(1);
        attachment.setDuration(duration);
        attachment.setAttachmentPath(photo(id + ".png").getPath());
        attachment.setCreatedTime(System.currentTimeMillis());
        return attachment;
    }

    private TaskAttachment onServer(String attachmentId) {
        for (TaskAttachment attachment : api.getTaskAttachments(TECHNICIAN).blockingFirst().getData()) {
            if (attachmentId.equals(attachment.getAttachmentId())) {
                return attachment;
            }
        }
        return null;
    }

    private void uploadsThenReportsTheDeleted(Class<? extends ListenableWorker> worker, String idFrom, int fromType,
            String duration) throws Exception {
        db(() -> {
            database().getAttachmentDao().insert(attachment("kept", idFrom, fromType, duration));
            return database().getAttachmentDao().insert(attachment("dropped", idFrom, fromType, duration));
        });

        assertEquals(WorkInfo.State.SUCCEEDED, run(worker).getState());

        TaskAttachment uploaded = onServer("kept");
        assertEquals(idFrom, uploaded.getIdFrom());
        assertEquals(duration, uploaded.getDuration());
        assertEquals(fromType, uploaded.getFromType());
        List<TaskAttachment> local = db(() -> database().getAttachmentDao().findByIdFrom(idFrom));
        assertTrue(local.get(0).isSync() && local.get(1).isSync());

        db(() -> {
            database().getAttachmentDao().markDeleted("dropped");
            return null;
        });
        assertEquals(WorkInfo.State.SUCCEEDED, run(worker).getState());

        assertEquals(null, onServer("dropped"));
        assertEquals("kept", onServer("kept").getAttachmentId());
        local = db(() -> database().getAttachmentDao().findByIdFrom(idFrom));
        assertEquals(1, local.size());
        assertEquals("kept", local.get(0).getAttachmentId());
    }

    @Test
    public void expenseAttachmentsAreUploadedUnderTheirExpenseAndDeletedOnesRemoved() throws Exception {
        uploadsThenReportsTheDeleted(ExpenseAttachmentSyncWorker.class, "301", 1, "0");
    }

    @Test
    public void taskAttachmentsAreUploadedUnderTheirTaskAndDeletedOnesRemoved() throws Exception {
        uploadsThenReportsTheDeleted(TaskAttachmentSyncWorker.class, "101", 0, "12");
    }
}
