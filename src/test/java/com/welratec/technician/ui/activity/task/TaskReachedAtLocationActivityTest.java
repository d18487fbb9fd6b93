/*
 * Opens TaskReachedAtLocationActivity for one saved upcoming task and checks its two buttons.
 * Start is expected to archive the task, record its start time, set the running-screen and
 * geofence settings, open TaskStartedActivity and finish the screen. Minimise is expected to set a
 * flag, broadcast ACTION_TASK_MINIMIZED and return to MainActivity, even when no task loaded.
 * Tasks are saved and read through TaskScreenCase.off, and the screen's asynchronous load is
 * awaited with until.
 */
package com.welratec.technician.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.startup.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.task.Task;
import constants.Actions;

@RunWith(RobolectricTestRunner.class)
public class TaskReachedAtLocationActivityTest extends TaskScreenCase {

    /** As the task summary opens it for an upcoming task. */
    private TaskReachedAtLocationActivity open() throws Exception {
        // Status 0 is the upcoming status that the summary opens this screen for.
        save(task(101, 0, 1, System.currentTimeMillis()));
        Intent intent = new Intent(app, TaskReachedAtLocationActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("isMultipleTask", false).putExtra("taskId", 101);
        TaskReachedAtLocationActivity screen = Robolectric.buildActivity(TaskReachedAtLocationActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.tv_task_name);
        // The name comes from the database asynchronously; its showing marks the task as loaded,
        // so start has a task to act on.
        until(() -> "Pump check 101".equals(name.getText().toString()));
        return screen;
    }

    /** Start marks the task running, notes it in the settings and opens the running-task screen. */
    @Test
    public void startMarksTheTaskRunningAndOpensTheRunningScreen() throws Exception {
        TaskReachedAtLocationActivity screen = open();
        screen.findViewById(R.id.btn_task_start).performClick();
        // Start completes after a database write, so the test waits for the next activity instead
        // of checking straight away.
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskStartedActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("taskId", 0));
        Task saved = off(() -> AppDatabase.getDatabase(app).getTaskDao().getTaskById(101));
        // The started state shows in the saved record as archived, with the start time that was
        // also passed to the running screen.
        assertTrue(saved.isArchived());
        assertEquals(saved.getTaskStartTime(), started.getLongExtra("taskStartTime", 0));
        assertTrue(prefs.getBoolean("taskRunningScreen"));
        // geofenceId holds the task id, the value TaskStartedActivityTest uses to reopen a running
        // task.
        assertEquals(101, prefs.getInt("geofenceId"));
        assertTrue(screen.isFinishing());
    }

    /** An id that loads no task: start waits on the screen, minimise still returns to the main screen. */
    @Test
    public void startWaitsForATaskToLoad() throws Exception {
        // No task 999 is ever saved, so nothing loads.
        Intent intent = new Intent(app, TaskReachedAtLocationActivity.class).putExtra("taskId", 999);
        TaskReachedAtLocationActivity screen = Robolectric.buildActivity(TaskReachedAtLocationActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_task_start).performClick();
        // One idle flushes any posted work; start must still have opened nothing and left the
        // screen open.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // Minimise does not depend on a loaded task.
        screen.findViewById(R.id.iv_task_hide).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Minimise tells the main screen and goes back to it. */
    @Test
    public void minimiseTellsTheMainScreenAndReturnsToIt() throws Exception {
        TaskReachedAtLocationActivity screen = open();
        screen.findViewById(R.id.iv_task_hide).performClick();

        assertTrue(prefs.getBoolean("minimizeByUser"));
        // Searches every broadcast sent so far, since other broadcasts may come before this one.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> Actions.ACTION_TASK_MINIMIZED.equals(sent.getAction())));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
