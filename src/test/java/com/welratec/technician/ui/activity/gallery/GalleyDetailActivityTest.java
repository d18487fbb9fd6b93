/*
 * Drives task 101's gallery grid into the full-screen photo pager and deletes a photo from there,
 * then checks the screen, the files on disk and the attachment rows. Each test stores attachment
 * rows and image files, builds GalleryActivity, waits for its grid to bind and taps a cell. It
 * then builds GalleyDetailActivity from the exact intent the gallery started, so the detail screen
 * gets the extras the grid passed. Deletion goes through the confirmation dialog's positive
 * button. File and row removal are awaited with idleUntil because they can finish after the click
 * returns.
 */
package com.welratec.technician.ui.activity.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.taskattachment.TaskAttachment;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.ui.activity.ScreenCase;
import com.welratec.technician.widget.GalleryViewPager;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class GalleyDetailActivityTest extends ScreenCase {

    /** A tap on the third photo opens it full screen with its date; deleting it shows the one before. */
    @Test
    public void tappedPhotoShowsItsDateAndIsDeleted() throws Exception {
        // Consecutive times are 100,000,000 ms apart, about 27.8 hours, so each photo falls on its
        // own calendar day and the date shown identifies the photo.
        long[] times = {1700000000000L, 1700100000000L, 1700200000000L};
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The files list keeps insertion order, so a file found later by its path maps back to
            // its time in times.
            File file = new File(application.getExternalFilesDir(".taskImages"), "7_101_0_" + i + ".jpg");
            // One byte is enough for the file to exist, so its removal can be checked with
            // exists().
            Files.write(file.toPath(), new byte[]{1});
            files.add(file);
            TaskAttachment attachment = new TaskAttachment();
            attachment.setAttachmentId("7_101_0_" + i);
            attachment.setAttachmentPath(file.getAbsolutePath());
            attachment.setIdFrom("101");
            attachment.setCreatedTime(times[i]);
            off(() -> db.getAttachmentDao().insert(attachment));
        }
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(application, GalleryActivity.class).putExtra("taskId", 101).putExtra("image_for", 0)).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.rv_gallery);
        // The view holder check matters too: until position 2 is laid out,
        // findViewHolderForAdapterPosition returns null and the click below would fail.
        idleUntil(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(2) != null);
        click(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_cell));
        Intent opened = shadowOf(gallery).getNextStartedActivity();
        // The grid's order is not assumed. The third entry's name is the path of the tapped photo,
        // which the test maps back to its time and later expects gone from disk and from the rows.
        String thirdName = ((app.model.DownloadTask) ((ArrayList<?>) opened.getSerializableExtra("galleryData")).get(2)).getName();

        GalleyDetailActivity detail = Robolectric.buildActivity(GalleyDetailActivity.class, opened).setup().get();
        GalleryViewPager pager = detail.findViewById(R.id.view_page_gallery);
        // The pager opens at the tapped position, index 2 of three.
        assertEquals(2, pager.getCurrentItem());
        List<String> dates = new ArrayList<>();
        // The pager's children are only the pages it has attached, in no guaranteed position
        // order, so the date is looked for among all of them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            dates.add(((TextView) pager.getChildAt(i).findViewById(R.id.tv_image_date)).getText().toString());
        }
        long shownTime = times[files.indexOf(new File(thirdName))];
        assertTrue(dates.contains(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(shownTime)));

        click(detail.findViewById(R.id.tv_delete_image));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // With the last of three photos gone, the pager moves to the one before it, index 1.
        assertEquals(1, pager.getCurrentItem());
        idleUntil(() -> !new File(thirdName).exists());
        assertFalse(off(() -> db.getAttachmentDao().findByIdFrom("101")).stream()
                .anyMatch(row -> row.getAttachmentPath().equals(thirdName)));
        // The task's other two rows remain.
        assertEquals(2, off(() -> db.getAttachmentDao().findByIdFrom("101")).size());
    }

    /** A downloaded photo, kept here under its id, is deleted with its local copy. */
    @Test
    public void downloadedPhotoIsDeletedWithItsLocalCopy() throws Exception {
        File copy = new File(application.getExternalFilesDir(".taskImages"), "7_101_0_9.jpg");
        Files.write(copy.toPath(), new byte[]{1});
        TaskAttachment attachment = new TaskAttachment();
        attachment.setAttachmentId("7_101_0_9");
        // The row's path is a remote address, while the local copy sits in .taskImages under the
        // attachment id, so deletion has to find the copy by that id.
        attachment.setAttachmentPath("https://www.example.com/files/7_101_0_9.jpg");
        attachment.setIdFrom("101");
        off(() -> db.getAttachmentDao().insert(attachment));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(application, GalleryActivity.class).putExtra("taskId", 101).putExtra("image_for", 0)).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.rv_gallery);
        idleUntil(() -> grid.getAdapter().getItemCount() == 1 && grid.findViewHolderForAdapterPosition(0) != null);
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cell));

        GalleyDetailActivity detail = Robolectric.buildActivity(GalleyDetailActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        click(detail.findViewById(R.id.tv_delete_image));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The lambda wraps the checked exception from off, which the wait condition cannot throw.
        idleUntil(() -> {
            try {
                return off(() -> db.getAttachmentDao().findByIdFrom("101")).isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertFalse(copy.exists());
    }
}
