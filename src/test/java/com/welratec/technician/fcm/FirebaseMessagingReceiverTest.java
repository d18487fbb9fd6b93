/*
 * Sends data-only messages to FirebaseMessagingReceiver, built as a Robolectric service, and
 * checks the effects per category. A task message updates or deletes the stored task and sends
 * broadcasts. An employee message opens the login screen and runs EmployeeLeaveSyncWorker. Nothing
 * is posted when the user is logged out, and a new token is stored. Database access goes through
 * SyncCase's db helper, and the asynchronous effects are waited for by polling.
 */
package com.welratec.technician.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;

import app.prefs.Preferences;
import app.task.Task;

import com.google.firebase.messaging.RemoteMessage;
import com.welratec.technician.services.sync.SyncCase;
import com.welratec.technician.ui.activity.startup.LoginActivity;
import com.welratec.technician.ui.activity.startup.MainActivity;

import constants.Actions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A push message delivered to the messaging service as Firebase would deliver it. */
public class FirebaseMessagingReceiverTest extends SyncCase {
    /**
     * A new service instance is created for each test, after the login flag has been set.
     */
    private FirebaseMessagingReceiver service;

    @Before
    public void logIn() {
        // Set before the service is created, so the drop-while-logged-out case is the only one
        // that starts from a logged-out state.
        new Preferences(context).putBoolean("isUserLogin", true);
        service = Robolectric.buildService(FirebaseMessagingReceiver.class).create().get();
    }

    /**
     * Fills in the data keys the service reads. The task's JSON goes in as a string under
     * "notification_data", and null means no payload.
     */
    private void push(String category, String notificationData) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Task changed");
        data.put("body", "Open the app to see it");
        data.put("category", category);
        data.put("notification_data", notificationData);
        service.onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Every notification the service posted, read from the shadowed NotificationManager.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * The intent wrapped in the notification's tap action, which tells which screen a tap opens.
     */
    private Intent tapped(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * The actions of every broadcast sent on the application so far, in the order they were sent.
     */
    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf((Application) context).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /**
     * Read through the db helper, so the DAO call does not run on the main thread.
     */
    private Task stored(int id) throws Exception {
        return db(() -> database().getTaskDao().getTaskById(id));
    }

    /**
     * Stores task 101 under the test's technician so the push has an existing row to update or
     * delete.
     */
    private void storeTask(String name) throws Exception {
        Task task = new Task();
        task.setTaskId(101);
        task.setTechnicianId(TECHNICIAN);
        task.setTaskName(name);
        db(() -> database().getTaskDao().insertTask(task));
    }

    @Test
    public void aTaskPushUpdatesTheStoredTaskAndOpensTheTaskTab() throws Exception {
        storeTask("Install GPS unit");

        // The payload keeps task_id 101 and sets is_deleted 0, so the row is updated with the new
        // name instead of being removed.
        push("task", "{\"task_id\":101,\"technician_id\":7,\"task_name\":\"Install two GPS units\",\"is_deleted\":0}");

        // The update is applied asynchronously, so this polls for up to 250 × 20 ms = 5 s before
        // asserting.
        for (int i = 0; i < 250 && !"Install two GPS units".equals(stored(101).getTaskName()); i++) {
            Thread.sleep(20);
        }
        assertEquals("Install two GPS units", stored(101).getTaskName());
        Intent tap = tapped(notifications().get(0));
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("task", tap.getStringExtra("notificationCategory"));
        // Besides the notification, a "notificationData" broadcast is sent.
        assertTrue(broadcasts().contains("notificationData"));
    }

    @Test
    public void aDeletedTaskPushRemovesTheTaskAndBroadcastsTheRefresh() throws Exception {
        storeTask("Install GPS unit");

        // is_deleted 1 makes the service delete row 101 instead of updating it.
        push("task", "{\"task_id\":101,\"technician_id\":7,\"is_deleted\":1}");

        // Waits for TASK_REFRESH, since the assertions that follow expect the row to be gone once
        // it has been sent.
        for (int i = 0; i < 250 && !broadcasts().contains(Actions.TASK_REFRESH); i++) {
            Thread.sleep(20);
        }
        assertNull(stored(101));
        assertTrue(broadcasts().contains("taskDelete"));
        assertTrue(broadcasts().contains(Actions.TASK_REFRESH));
    }

    @Test
    public void anEmployeePushOpensTheLoginScreenAndFetchesWhatItTellsOf() throws Exception {
        // An employee message needs no payload; its tap opens LoginActivity and it queues the
        // unique EmployeeLeaveSyncWorker, which must finish successfully.
        push("employee", null);

        assertEquals(LoginActivity.class.getName(), tapped(notifications().get(0)).getComponent().getClassName());
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUnique("EmployeeLeaveSyncWorker").getState());
    }

    @Test
    public void aPushWhileLoggedOutIsDropped() {
        // Switched off after the service was created, so it is the stored flag read for this
        // message that drops it.
        new Preferences(context).putBoolean("isUserLogin", false);

        push("leave", null);

        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aNewTokenIsStored() {
        service.onNewToken("token-1");

        // The token is kept under the "fcmKey" preference.
        assertEquals("token-1", new Preferences(context).getString("fcmKey"));
    }
}
