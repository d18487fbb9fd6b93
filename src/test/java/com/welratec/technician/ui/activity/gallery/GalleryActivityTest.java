/*
 * Tests of GalleryActivity, which shows the photos of a task or an expense and takes, adds and
 * deletes them. photo writes a small file into the folder its from type picks and inserts a
 * matching attachment row; open builds the screen from the extras that choose what is shown, and
 * shown counts the adapter's items. Camera tests clear FileProvider's folder cache first, since
 * the output URI is built through it. Deletion always goes through Select, a selection, the delete
 * icon and the dialog's positive button.
 */
package com.welratec.technician.ui.activity.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.taskattachment.TaskAttachment;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.ui.activity.ScreenCase;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class GalleryActivityTest extends ScreenCase {

    /** FileProvider keeps the folders it first read in a static cache, and each test has folders of its own. */
    public static void forgetFileProviderFolders() throws ReflectiveOperationException {
        // The cache is a private static field, hence the reflection and get(null); an emptied map
        // makes FileProvider read its folders again for the current application.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A photo file of a task (from_type 0) or an expense (1) and its row, synced or not. */
    private TaskAttachment photo(String id, String idFrom, int fromType, boolean synced, long time) throws Exception {
        // From type 1 writes under the expense folder; every other type, 2 included, goes under
        // the task folder.
        File file = new File(application.getExternalFilesDir(fromType == 1 ? ".expenseImages" : ".taskImages"), id + ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        TaskAttachment attachment = new TaskAttachment();
        attachment.setAttachmentId(id);
        attachment.setAttachmentPath(file.getAbsolutePath());
        attachment.setFromType(fromType);
        attachment.setIdFrom(idFrom);
        attachment.setSync(synced);
        attachment.setCreatedTime(time);
        off(() -> db.getAttachmentDao().insert(attachment));
        return attachment;
    }

    private GalleryActivity open(Intent intent) {
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    private int shown(GalleryActivity gallery) {
        return ((RecyclerView) gallery.findViewById(R.id.rv_gallery)).getAdapter().getItemCount();
    }

    /** TaskStartedActivity's before-photos: the task's photos, and a camera shot through the FileProvider adds a row. */
    @Test
    public void cameraPhotoOfATaskIsSavedWithItsTime() throws Exception {
        forgetFileProviderFolders();
        // One row of type 0 and one of type 2 for task 101; with image_for 0 only the type 0 row
        // is shown, hence one item.
        photo("7_101_0_1", "101", 0, false, 1000L);
        photo("7_101_0_2", "101", 2, false, 2000L);
        GalleryActivity gallery = open(new Intent(application, GalleryActivity.class).putExtra("taskId", 101).putExtra("image_for", 0));
        idleUntil(() -> shown(gallery) == 1);

        // With the permission granted, the click starts the camera instead of asking for it.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        click(gallery.findViewById(R.id.iv_add_image));
        Intent camera = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output URI comes from FileProvider, and its last segment is the file name the shot
        // will get in the task folder.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.stgmobile.stgtechnicien.fileprovider", output.getAuthority());
        File shot = new File(application.getExternalFilesDir(".taskImages"), output.getLastPathSegment());
        // The shot's name starts like the seeded names for task 101 with image_for 0.
        assertTrue(shot.getName().startsWith("7_101_0_"));
        // The test writes the shot itself, standing in for the camera.
        Files.write(shot.toPath(), new byte[]{4, 5, 6});

        // RESULT_OK makes the screen add a row for the shot, so two items are shown.
        shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> shown(gallery) == 2);
        List<TaskAttachment> rows = off(() -> db.getAttachmentDao().findByIdFromAndType("101", 0));
        TaskAttachment saved = rows.stream().filter(row -> row.getAttachmentPath().equals(shot.getAbsolutePath())).findFirst().get();
        assertEquals(0, saved.getFromType());
        // The row's time is taken from the file's last-modified time.
        assertEquals(shot.lastModified(), saved.getCreatedTime());
        assertFalse(saved.isSync());
    }

    /** The system recreates the gallery while the camera is open; a cancelled shot's file still goes. */
    @Test
    public void cancelledShotAfterTheGalleryWasRecreatedRemovesItsFile() throws Exception {
        forgetFileProviderFolders();
        // The controller is kept so that the screen can be recreated while the camera is open.
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(application, GalleryActivity.class).putExtra("taskId", 101).putExtra("image_for", 0)).setup();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        click(controller.get().findViewById(R.id.iv_add_image));
        Uri output = shadowOf(controller.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(application.getExternalFilesDir(".taskImages"), output.getLastPathSegment());
        Files.write(shot.toPath(), new byte[]{4, 5, 6});

        // recreate replaces the activity; the cancelled result then reaches the new instance,
        // which must still know which file the shot was going to.
        controller.recreate();
        shadowOf(controller.get()).callOnActivityResult(0, Activity.RESULT_CANCELED, null);
        // Checked at once: the file is removed while the result is handled, with no idling.
        assertFalse(shot.exists());
    }

    /** Selecting all and deleting: the synced photo goes through the server, the local one goes at once. */
    @Test
    public void selectedPhotosAreDeletedOnTheServerAndLocally() throws Exception {
        TaskAttachment synced = photo("7_101_0_1", "101", 0, true, 1000L);
        TaskAttachment local = photo("7_101_0_2", "101", 0, false, 2000L);
        GalleryActivity gallery = open(new Intent(application, GalleryActivity.class).putExtra("taskId", 101).putExtra("image_for", 0));
        idleUntil(() -> shown(gallery) == 2);
        // Uploads the synced photo through the API service, so the server holds an attachment that
        // the delete must remove.
        MultipartBody.Part file = MultipartBody.Part.createFormData("fileupload", "photo.jpg",
                RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, 3}));
        RequestBody text = RequestBody.create(MediaType.parse("text/plain"), "0");
        assertTrue(gallery.getApiService().uploadTechnicianAttachments(file, RequestBody.create(MediaType.parse("text/plain"), "101"),
                RequestBody.create(MediaType.parse("text/plain"), synced.getAttachmentId()), 7, 0, text, text, 0, 0, 0, 1000L).blockingFirst().isSuccess());

        click(gallery.findViewById(R.id.menu_select));
        // Select mode shows the delete icon.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.iv_delete_image).getVisibility());
        click(gallery.findViewById(R.id.cb_select_all_images));
        click(gallery.findViewById(R.id.iv_delete_image));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        idleUntil(() -> shown(gallery) == 0);
        // The server's list is empty, so the synced photo was deleted there too.
        assertTrue(gallery.getApiService().getTaskAttachments(7).blockingFirst().getData().isEmpty());
        assertTrue(off(() -> db.getAttachmentDao().findByIdFrom("101")).isEmpty());
        // Both files are gone, whether synced or local.
        assertFalse(new File(synced.getAttachmentPath()).exists());
        assertFalse(new File(local.getAttachmentPath()).exists());
    }

    /** Out of reach of the server, a synced photo is only flagged, so that the sync deletes it later. */
    @Test
    public void syncedPhotoDeletedOfflineWaitsForTheSync() throws Exception {
        TaskAttachment synced = photo("7_101_0_1", "101", 0, true, 1000L);
        // Offline from the start, so the delete cannot reach the server.
        goOffline();
        GalleryActivity gallery = open(new Intent(application, GalleryActivity.class).putExtra("taskId", 101).putExtra("image_for", 0));
        idleUntil(() -> shown(gallery) == 1);

        click(gallery.findViewById(R.id.menu_select));
        click(gallery.findViewById(R.id.cb_select_all_images));
        click(gallery.findViewById(R.id.iv_delete_image));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        idleUntil(() -> shown(gallery) == 0);
        // The row stays, flagged as deleted, and its file is kept until the sync deletes it.
        List<TaskAttachment> flagged = off(() -> db.getAttachmentDao().getDeletedTaskAttachments());
        assertEquals(synced.getAttachmentId(), flagged.get(0).getAttachmentId());
        assertTrue(new File(synced.getAttachmentPath()).exists());
    }

    /** TaskDetailActivity's completed task: every photo of the task, and no camera. */
    @Test
    public void completedTaskGalleryOnlyShows() throws Exception {
        // Types 0 and 2 are both shown here, where image_for 0 shows type 0 only.
        photo("7_103_0_1", "103", 0, true, 1000L);
        photo("7_103_2_2", "103", 2, true, 2000L);
        GalleryActivity gallery = open(new Intent(application, GalleryActivity.class).putExtra("taskId", 103)
                .putExtra("isFromView", true).putExtra("isFromCompletedTask", true));
        idleUntil(() -> shown(gallery) == 2);
        // A completed task's gallery offers no camera.
        assertEquals(View.GONE, gallery.findViewById(R.id.iv_add_image).getVisibility());
    }

    /** AddExpenseActivity's attachments: the expense's photos, kept under its mobile id. */
    @Test
    public void expenseGalleryShowsTheExpensePhotos() throws Exception {
        // Only the expense row with from type 1 under "exp_1" is shown; the task row is left out.
        photo("7_exp_1_0_1", "exp_1", 1, false, 1000L);
        photo("7_101_0_1", "101", 0, false, 1000L);
        GalleryActivity gallery = open(new Intent(application, GalleryActivity.class)
                .putExtra("expenseId", "exp_1").putExtra("attachmentType", 0).putExtra("expense", true));
        idleUntil(() -> shown(gallery) == 1);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.iv_add_image).getVisibility());
    }

    /** The expense gallery offers Select: a tapped photo is selected and deleted. */
    @Test
    public void expensePhotoIsSelectedAndDeleted() throws Exception {
        TaskAttachment local = photo("7_exp_1_0_1", "exp_1", 1, false, 1000L);
        // Opened without attachmentType, the expense gallery still offers Select.
        GalleryActivity gallery = open(new Intent(application, GalleryActivity.class).putExtra("expenseId", "exp_1").putExtra("expense", true));
        RecyclerView cells = gallery.findViewById(R.id.rv_gallery);
        // Waits for the cell view, not only the item count, because the test taps it.
        idleUntil(() -> cells.getChildCount() == 1);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.menu_select).getVisibility());

        click(gallery.findViewById(R.id.menu_select));
        // In select mode, tapping a cell selects its photo.
        click(cells.getChildAt(0).findViewById(R.id.iv_cell));
        click(gallery.findViewById(R.id.iv_delete_image));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        idleUntil(() -> shown(gallery) == 0);
        assertFalse(new File(local.getAttachmentPath()).exists());
    }
}
