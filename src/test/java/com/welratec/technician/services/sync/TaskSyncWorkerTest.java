package com.welratec.technician.services.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkInfo;

import app.api.ApiClient;
import app.prefs.Preferences;
import app.task.Task;
import app.task.TaskEvent;

import org.junit.Test;

public class TaskSyncWorkerTest extends SyncCase {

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
        changed.setSynced(true);
        TaskEvent event = new TaskEvent();
        event.setTaskId(101);
        event.setEventType(2);
        event.setEventTime(System.currentTimeMillis());
        db(() -> {
            database().getTaskEventDao().insertTask(changed);
            database().getTaskEventDao().insertTask(task(105));
            return database().getTaskDetailDao().insertEvent(event);
        });

        assertEquals(WorkInfo.State.SUCCEEDED, run(TaskSyncWorker.class).getState());

        Task uploaded = api.getTechnicianTasks(TECHNICIAN, day(0), day(1), 0, "").blockingFirst().getData().get(0);
        assertEquals("Fitted under the dash", uploaded.getResolution());
        assertFalse(db(() -> database().getTaskEventDao().getTaskById(101)).isSynced());
        assertTrue(db(() -> database().getTaskDetailDao().getUnsyncedEvents()).isEmpty());
        assertNotNull(db(() -> database().getTaskEventDao().getTaskById(104)));
        assertNull("deleted on the server", db(() -> database().getTaskEventDao().getTaskById(105)));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void keepsTheRunningTaskThatTheServerDeleted() throws Exception {
        Task running = task(105);
        running.setArchived(true);
        db(() -> database().getTaskEventDao().insertTask(running));

        run(TaskSyncWorker.class);

        assertNotNull(db(() -> database().getTaskEventDao().getTaskById(105)));
    }

    @Test
    public void isRetriedAndKeepsItsChangesWhenTheServerCannotBeReached() throws Exception {
        Task changed = task(101);
        changed.setSynced(true);
        db(() -> database().getTaskEventDao().insertTask(changed));
        new Preferences(context).putString("baseUrl", "http://127.0.0.1:1/");
        ApiClient.reset();

        WorkInfo info = run(TaskSyncWorker.class);

        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        assertEquals(1, info.getRunAttemptCount());
        assertTrue(db(() -> database().getTaskEventDao().getTaskById(101)).isSynced());
    }
}
