/*
 * Checks the task sync worker. It uploads tasks changed offline together with their events,
 * downloads the tasks in today's window and drops local tasks the server no longer lists, except
 * an archived one. Tasks left completed or incomplete keep their status, times and duration after
 * the download, and the detail screen shows the incomplete task's reason. When the server can't be
 * reached, the worker asks to be retried and the pending change stays flagged. task() builds the
 * bare task each test starts from, and finished() stores one with an outcome and its events.
 */
package com.welratec.technician.services.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.work.WorkInfo;

import app.api.ApiClient;
import app.prefs.Preferences;
import app.task.Task;
import app.task.TaskEvent;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.ui.activity.task.TaskDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TaskSyncWorkerTest extends SyncCase {

    /**
     * Sets only the id, technician 7 and a name built from the id, such as "Task 104".
     */
    static Task task(int id) {
        Task task = new Task();
        task.setTaskId(id);
        task.setTechnicianId(TECHNICIAN);
        task.setTaskName("Task " + id);
        return task;
    }

    @Test
    public void uploadsOfflineChangesWithTheirEventsThenDownloadsTheWindowsTasks() throws Exception {
        Task changed = task(101);
        changed.setResolution("Fitted under the dash");
        // Here setSynced(true) marks a change still to upload. It must read false after a
        // successful run, and it stays true after the failed run in the last test.
        changed.setSynced(true);
        TaskEvent event = new TaskEvent();
        event.setTaskId(101);
        event.setEventType(2);
        event.setEventTime(System.currentTimeMillis());
        db(() -> {
            database().getTaskDao().insertTask(changed);
            database().getTaskDao().insertTask(task(105));
            return database().getTaskEventDao().insertEvent(event);
        });

        assertEquals(WorkInfo.State.SUCCEEDED, run(TaskSyncWorker.class).getState());

        // The uploaded resolution is read back from the server's task list for day(0) to day(1),
        // through the test's own ApiService.
        Task uploaded = api.getTechnicianTasks(TECHNICIAN, day(0), day(1), 0, "").blockingFirst().getData().get(0);
        assertEquals("Fitted under the dash", uploaded.getResolution());
        assertFalse(db(() -> database().getTaskDao().getTaskById(101)).isSynced());
        assertTrue(db(() -> database().getTaskEventDao().getUnsyncedEvents()).isEmpty());
        assertNotNull(db(() -> database().getTaskDao().getTaskById(104)));
        // Task 105 exists only locally and is not archived, so the download removes it.
        assertNull("deleted on the server", db(() -> database().getTaskDao().getTaskById(105)));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The run posts exactly one notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    private TaskEvent event(int taskId, int type, long time) {
        TaskEvent event = new TaskEvent();
        event.setTaskId(taskId);
        event.setEventType(type);
        event.setEventTime(time);
        return event;
    }

    /** As TaskStartedActivity leaves a task it completed, or made incomplete for a reason, with its events. */
    private void finished(int id, String status, String reason, TaskEvent... events) throws Exception {
        Task task = task(id);
        // Any status other than "Complete" is stored as 4, so "InComplete" gives 4.
        task.setTaskStatus(status.equals("Complete") ? 1 : 4);
        task.setMaintenanceStatus(status);
        task.setReason(reason);
        task.setSynced(true);
        db(() -> {
            database().getTaskDao().insertTask(task);
            for (TaskEvent event : events) database().getTaskEventDao().insertEvent(event);
            return null;
        });
    }

    @Test
    public void completedAndIncompleteTasksKeepTheirOutcomeAfterTheFetch() throws Exception {
        // One hour before today's midnight, so every event time is fixed and can be compared
        // exactly after the fetch.
        long start = day(0) - 3_600_000L;
        finished(104, "Complete", "", event(104, 1, start), event(104, 4, start + 45 * 60_000L));
        // From the first event to the last is 50 minutes. The ten between the type-2 and type-3
        // events are left out, which gives the "00:40 hrs" asserted below; task 104 runs 45
        // minutes straight, for "00:45 hrs".
        finished(103, "InComplete", "5087", event(103, 1, start), event(103, 2, start + 10 * 60_000L),
                event(103, 3, start + 20 * 60_000L), event(103, 4, start + 50 * 60_000L));

        run(TaskSyncWorker.class);

        Task completed = db(() -> database().getTaskDao().getTaskById(104));
        assertEquals(1, completed.getTaskStatus());
        assertEquals(start, completed.getTaskStartTime());
        assertEquals(start + 45 * 60_000L, completed.getTaskEndTime());
        assertEquals("00:45 hrs", completed.getTaskDuration());
        Task incomplete = db(() -> database().getTaskDao().getTaskById(103));
        assertEquals(4, incomplete.getTaskStatus());
        assertEquals("paused ten minutes", "00:40 hrs", incomplete.getTaskDuration());
        Intent intent = new Intent(context, TaskDetailActivity.class).putExtra("taskData", incomplete);
        // The detail screen is built from the stored task and must show "Other" for its stored
        // reason "5087".
        TextView reason = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get().findViewById(R.id.tvReason);
        assertEquals("Other", reason.getText().toString());
    }

    @Test
    public void keepsTheRunningTaskThatTheServerDeleted() throws Exception {
        Task running = task(105);
        // The archived flag is what keeps this task when the server no longer lists it.
        running.setArchived(true);
        db(() -> database().getTaskDao().insertTask(running));

        run(TaskSyncWorker.class);

        assertNotNull(db(() -> database().getTaskDao().getTaskById(105)));
    }

    @Test
    public void isRetriedAndKeepsItsChangesWhenTheServerCannotBeReached() throws Exception {
        Task changed = task(101);
        changed.setSynced(true);
        db(() -> database().getTaskDao().insertTask(changed));
        // Points the app at a local address where the connection fails. ApiClient.reset drops the
        // client built for the old base URL, so the worker uses this one.
        new Preferences(context).putString("baseUrl", "http://127.0.0.1:1/");
        ApiClient.reset();

        WorkInfo info = run(TaskSyncWorker.class);

        // ENQUEUED with one attempt is how await reports a worker that asked to be retried.
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        assertEquals(1, info.getRunAttemptCount());
        assertTrue(db(() -> database().getTaskDao().getTaskById(101)).isSynced());
    }
}
