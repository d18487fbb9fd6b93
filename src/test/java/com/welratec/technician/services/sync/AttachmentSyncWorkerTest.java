/*
 * Runs the expense and task attachment sync workers against SyncCase's server and database. On the
 * first run both attachments are uploaded and marked synced locally. On the second run the one
 * marked deleted is reported to the server and removed locally, while the other stays on both
 * sides. The last test starts in the screens: photos are taken through GalleryActivity's camera
 * flow and an object form is signed and saved in TaskStartedActivity. It waits for five unsynced
 * rows before awaiting the two unique sync works and comparing what the server received.
 */
package com.welratec.technician.services.sync;

import static com.welratec.technician.ui.activity.startup.StartupTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;

import app.prefs.Preferences;
import app.taskattachment.TaskAttachment;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.ui.activity.gallery.GalleryActivity;
import com.welratec.technician.ui.activity.gallery.GalleryActivityTest;
import com.welratec.technician.ui.activity.task.TaskStartedActivity;
import com.welratec.technician.ui.activity.task.TaskStartedActivityTest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import notification.NotificationHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Both attachment syncs: upload the unsynced files under their task or expense, then report the deleted ones. */
public class AttachmentSyncWorkerTest extends SyncCase {

    /**
     * Each attachment gets its own image file through photo(), under the attachment id's name, so
     * the upload has a real file to send.
     */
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

    /**
     * Searches the technician's attachment list on the server, returning null when the id is not
     * there.
     */
    private TaskAttachment onServer(String attachmentId) {
        for (TaskAttachment attachment : api.getTaskAttachments(TECHNICIAN).blockingFirst().getData()) {
            if (attachmentId.equals(attachment.getAttachmentId())) {
                return attachment;
            }
        }
        return null;
    }

    /**
     * The expense and task tests share this flow and differ only in the worker class, the owner
     * id, the owner type and the duration.
     */
    private void uploadsThenReportsTheDeleted(Class<? extends ListenableWorker> worker, String idFrom, int fromType,
            String duration) throws Exception {
        // Both rows are inserted in one database call. Returning the second insert's result makes
        // the lambda a value-returning call for db.
        db(() -> {
            database().getAttachmentDao().insert(attachment("kept", idFrom, fromType, duration));
            return database().getAttachmentDao().insert(attachment("dropped", idFrom, fromType, duration));
        });

        // First run: neither row is marked deleted, so both are uploaded.
        assertEquals(WorkInfo.State.SUCCEEDED, run(worker).getState());

        TaskAttachment uploaded = onServer("kept");
        assertEquals(idFrom, uploaded.getIdFrom());
        assertEquals(duration, uploaded.getDuration());
        assertEquals(fromType, uploaded.getFromType());
        List<TaskAttachment> local = db(() -> database().getAttachmentDao().findByIdFrom(idFrom));
        // Both local rows must now be flagged as synced, so a later run would not upload them
        // again.
        assertTrue(local.get(0).isSync() && local.get(1).isSync());

        db(() -> {
            database().getAttachmentDao().markDeleted("dropped");
            return null;
        });
        // Second run: "dropped" is the only row marked deleted, and it is reported to the server.
        assertEquals(WorkInfo.State.SUCCEEDED, run(worker).getState());

        assertEquals(null, onServer("dropped"));
        assertEquals("kept", onServer("kept").getAttachmentId());
        local = db(() -> database().getAttachmentDao().findByIdFrom(idFrom));
        assertEquals(1, local.size());
        // Only "kept" is left locally, so the deleted row is also removed from the device once it
        // has been reported.
        assertEquals("kept", local.get(0).getAttachmentId());
    }

    @Test
    public void expenseAttachmentsAreUploadedUnderTheirExpenseAndDeletedOnesRemoved() throws Exception {
        // Expense owner "301", type 1, duration "0".
        uploadsThenReportsTheDeleted(ExpenseAttachmentSyncWorker.class, "301", 1, "0");
    }

    @Test
    public void taskAttachmentsAreUploadedUnderTheirTaskAndDeletedOnesRemoved() throws Exception {
        // Task owner "101", type 0, duration "12".
        uploadsThenReportsTheDeleted(TaskAttachmentSyncWorker.class, "101", 0, "12");
    }

    /** A camera shot in the gallery that the intent opens, written where the gallery asks the camera to. */
    private void shoot(Intent gallery, String folder) throws Exception {
        // Clears cached file-provider folders so this gallery resolves the folder passed for this
        // shot.
        GalleryActivityTest.forgetFileProviderFolders();
        GalleryActivity screen = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The add-image button starts the camera for a result, and the intent is taken from the
        // shadow.
        screen.findViewById(R.id.iv_add_image).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The URI under which the gallery expects the camera to write the picture.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Copies a picture into the given external folder under the file name the URI ends with,
        // which is where the gallery looks for the shot.
        Files.copy(photo("shot.png").toPath(), new File(context.getExternalFilesDir(folder), output.getLastPathSegment()).toPath());
        // Delivering RESULT_OK makes the gallery store the shot as an attachment.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /**
     * Counts both kinds of unsynced attachment. Checked exceptions are wrapped so the method can
     * be used inside the waitFor lambda.
     */
    private int unsynced() {
        try {
            return db(() -> database().getAttachmentDao().getUnsyncedTaskAttachments().size()
                    + database().getAttachmentDao().getUnsyncedExpenseAttachments().size());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Before and after photos of task 101, its signed object form and two photos of a new expense reach the server with the syncs MainActivity starts. */
    @Test
    public void photosAndTheSignatureMadeInTheAppReachTheServer() throws Exception {
        // image_for 0 and 2 are uploaded with owner type 0 and 2 under task 101.
        Intent task = new Intent(context, GalleryActivity.class).putExtra("taskId", 101);
        shoot(new Intent(task).putExtra("image_for", 0), ".taskImages");
        shoot(new Intent(task).putExtra("image_for", 2), ".taskImages");
        Intent expense = new Intent(context, GalleryActivity.class).putExtra("expenseId", "exp_1").putExtra("expense", true);
        // Two shots of expense "exp_1", uploaded with owner type 1.
        shoot(expense, ".expenseImages");
        shoot(expense, ".expenseImages");
        // Task 101 is stored before TaskStartedActivity opens, so the screen has a task to load.
        db(() -> database().getTaskDao().insertTask(TaskSyncWorkerTest.task(101)));
        new Preferences(context).putBoolean("isObjectAdded", true);
        TaskStartedActivity started = Robolectric.buildActivity(TaskStartedActivity.class,
                new Intent(context, TaskStartedActivity.class).putExtra("taskId", 101)).setup().get();
        // The task name is filled in asynchronously. Signing before it appears would act on a
        // screen that has not finished loading.
        waitFor(() -> ((TextView) started.findViewById(R.id.tv_task_name)).length() > 0);
        TaskStartedActivityTest.sign(started, R.id.panelObjectSignature);
        ((EditText) started.findViewById(R.id.etObjectAuthPerson)).setText("Mehul Shah");
        // Saving stores the signature as a further attachment of task 101, uploaded with owner
        // type 3.
        started.findViewById(R.id.btn_save_task).performClick();
        // 5 = 2 task photos + 2 expense photos + 1 signature, all waiting to be uploaded.
        waitFor(() -> unsynced() == 5);

        // After this call, the two unique attachment sync works are awaited by name.
        NotificationHelper.setup(context);

        assertEquals(WorkInfo.State.SUCCEEDED, awaitUnique("TaskAttachmentSyncWorker").getState());
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUnique("ExpenseAttachmentSyncWorker").getState());
        List<String> uploaded = api.getTaskAttachments(TECHNICIAN).blockingFirst().getData().stream()
                .map(attachment -> attachment.getIdFrom() + "/" + attachment.getFromType()).sorted().collect(Collectors.toList());
        // The list is sorted by "owner/type" so it can be compared regardless of upload order. The
        // two expense photos give the same entry twice.
        assertEquals(Arrays.asList("101/0", "101/2", "101/3", "exp_1/1", "exp_1/1"), uploaded);
        assertEquals(0, unsynced());
    }
}
