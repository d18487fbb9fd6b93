/*
 * Opens TaskDetailActivity with a Task under "taskData" and checks what it shows. It checks the
 * photo count, read from the attachment table for that task id only, and the gallery intent that
 * opening the photos sends. It also checks which text panel each task status fills. Attachments
 * are written through TaskScreenCase.off, and the count is awaited with until, because it arrives
 * from the database asynchronously.
 */
package com.welratec.technician.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.gallery.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.task.Task;
import app.taskattachment.TaskAttachment;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest extends TaskScreenCase {

    /** As the summary's "more" opens it: the whole task under "taskData". */
    private TaskDetailActivity open(Task task) {
        Intent intent = new Intent(app, TaskDetailActivity.class).putExtra("taskData", task);
        return Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
    }

    /**
     * The attachment is linked to its task by idFrom, which holds the task id as a string; type 0
     * is the type this test counts.
     */
    private void attach(String name, String taskId) throws Exception {
        TaskAttachment photo = new TaskAttachment();
        photo.setAttachmentId(name);
        photo.setIdFrom(taskId);
        photo.setAttachmentType(0);
        off(() -> AppDatabase.getDatabase(app).getAttachmentDao().insert(photo));
    }

    /** A completed task counts its photos and opens them in the gallery. */
    @Test
    public void aCompletedTaskCountsItsPhotosAndOpensTheGallery() throws Exception {
        // Two photos for task 102 and one for task 101, so a count of "2" proves the screen
        // filters by task id.
        attach("a.jpg", "102");
        attach("b.jpg", "102");
        attach("c.jpg", "101");
        TaskDetailActivity screen = open(task(102, 1, 1, System.currentTimeMillis()));
        TextView count = screen.findViewById(R.id.tv_count_image);
        until(() -> "2".equals(count.getText().toString()));

        screen.findViewById(R.id.lay_images).performClick();
        // The click starts the gallery synchronously, so the intent can be taken without waiting.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(102, gallery.getIntExtra("taskId", 0));
        assertTrue(gallery.getBooleanExtra("isFromView", false));
        assertTrue(gallery.getBooleanExtra("isFromCompletedTask", false));
    }

    /** Upcoming and missed show the description, incomplete its reason, and status 3 no panel. */
    @Test
    public void eachStatusHasItsOwnPanel() {
        // Parallel arrays: status i must fill field i. Statuses 0 and 2 show the description
        // "Check the pump" set by task(), and status 4 shows the reason.
        int[] statuses = {0, 2, 4};
        int[] fields = {R.id.tv_description_data, R.id.tv_description_data, R.id.tvReason};
        for (int i = 0; i < statuses.length; i++) {
            Task task = task(110 + i, statuses[i], 1, System.currentTimeMillis());
            // The reason is set on every task, so seeing it only for status 4 shows that the other
            // statuses ignore it.
            task.setReasonForIncompleteTask("Customer away");
            ViewGroup panel = open(task).findViewById(R.id.panel_main);
            String shown = ((TextView) panel.findViewById(fields[i])).getText().toString();
            assertEquals(statuses[i] == 4 ? "Customer away" : "Check the pump", shown);
        }
        // Status 3 with estimated time 0; the panel must have no child views at all.
        ViewGroup partial = open(task(120, 3, 1, 0)).findViewById(R.id.panel_main);
        assertEquals(0, partial.getChildCount());
    }
}
