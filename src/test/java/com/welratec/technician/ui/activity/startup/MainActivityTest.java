/*
 * Starts MainActivity for a technician logged in through StartupTest.loggedIn. It checks the
 * start-of-day load, missed tasks, the settings refresh, resuming a running task, tab switching
 * and notification taps. The database is read with raw SQL on the test thread through count and
 * status. waitFor polls these until the background load has written the rows.
 */
package com.welratec.technician.ui.activity.startup;

import static com.welratec.technician.ui.activity.startup.StartupTest.nextStarted;
import static com.welratec.technician.ui.activity.startup.StartupTest.loggedIn;
import static com.welratec.technician.ui.activity.startup.StartupTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.fragment.app.Fragment;

import app.api.ServerCase;
import app.map.MapProvider;
import app.prefs.Preferences;
import app.task.Task;

import com.google.android.material.tabs.TabLayout;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.extra.BaseApplication;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.task.TaskStartedActivity;
import com.welratec.technician.ui.fragment.DashboardFragment;
import com.welratec.technician.ui.fragment.ExpenseFragment;
import com.welratec.technician.ui.fragment.LeaveFragment;
import com.welratec.technician.ui.fragment.LogFragment;
import com.welratec.technician.ui.fragment.TaskFragment;

import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen of a logged-in technician, against the replacement server. */
public class MainActivityTest extends ServerCase {
    private Preferences prefs;
    private AppDatabase db;

    @Before
    public void logIn() throws Exception {
        prefs = loggedIn(app, server.url());
        // userId and reseller_id are set on top of what loggedIn stores.
        prefs.putInt("userId", 21);
        prefs.putInt("reseller_id", 3);
        db = AppDatabase.getDatabase(app);
    }

    /** Rows in a table, read straight from SQLite (Room's DAOs refuse the main thread). */
    int count(String table) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    int status(int taskId) {
        // With no matching row, moveToFirst returns false and getInt fails, so callers ask only
        // once the task is known to be stored.
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT task_status FROM task_detail WHERE task_id=" + taskId)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void startOfDayLoadStoresReferenceDataAndMarksOverdueTasksMissed() throws Exception {
        Task overdue = new Task();
        overdue.setTaskId(900);
        overdue.setTechnicianId(TECHNICIAN);
        // Planned two days back, so the start-of-day load finds it overdue.
        overdue.setEstimatedTaskTime(today(-2));
        // Inserted on a thread of its own because Room's DAOs refuse the main thread; get() waits
        // for the insert.
        Executors.newSingleThreadExecutor().submit(() -> db.taskDao().insert(overdue)).get();

        Robolectric.buildActivity(MainActivity.class).setup();

        // status(900) is checked last, after the reference tables have filled; 2 is the status the
        // test name calls missed.
        waitFor(() -> count("expense_category") == 3 && count("leave_type") == 2 && count("reason") > 0
                && count("fault_category") > 0 && count("device_item") > 0 && status(900) == 2);
    }

    /** The server's task 104 was planned three days ago and never started: the next start marks it missed. */
    @Test
    public void aServerTaskWhosePlannedTimeHasPassedIsMarkedMissedOnStart() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The first start stores the server's task 104; only the second start finds it overdue.
        waitFor(() -> count("task_detail WHERE task_id=104") == 1);

        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> status(104) == 2);
    }

    @Test
    public void resumeRefreshesSettingsAndTheMapProvider() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();

        // mapType 1 goes with the name Google and the Google provider; the stored provider data
        // also lists OpenStreetMap.
        waitFor(() -> prefs.getInt("mapType") == 1);
        assertEquals("Google", prefs.getString("mapTypeName"));
        assertEquals(MapProvider.MAP_PROVIDER_GOOGLE, BaseApplication.instance.getMapProvider());
        assertTrue(prefs.getString("mapProviderData").contains("OpenStreetMap"));
    }

    @Test
    public void aRunningTaskIsResumed() throws Exception {
        prefs.putBoolean("taskRunningScreen", true);
        prefs.putInt("geofenceId", 101);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        android.content.Intent resumed = nextStarted(main);
        while (resumed.getComponent() == null) resumed = nextStarted(main);
        assertEquals(TaskStartedActivity.class.getName(), resumed.getComponent().getClassName());
        // The task id comes from the stored geofenceId.
        assertEquals(101, resumed.getIntExtra("taskId", 0));
    }

    @Test
    public void fiveTabsSwitchTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        // Tab order; the screen opens on the dashboard, tab 2.
        Class<?>[] screens = {TaskFragment.class, ExpenseFragment.class, DashboardFragment.class, LogFragment.class, LeaveFragment.class};

        assertEquals(DashboardFragment.class, shown(main).getClass());
        for (int i = 0; i < screens.length; i++) {
            tabs.getTabAt(i).select();
            waitFor(() -> true);
            assertEquals(screens[i], shown(main).getClass());
        }
    }

    /** A notification that names no category (the receiver passes it on as null) opens the screen too. */
    @Test
    public void aTappedNotificationOpensItsTab() throws Exception {
        String[] categories = {"task", "leave", null};
        // A null category lands on the leave tab, the same as "leave".
        Class<?>[] screens = {TaskFragment.class, LeaveFragment.class, LeaveFragment.class};
        for (int i = 0; i < categories.length; i++) {
            android.content.Intent tapped = new android.content.Intent(app, MainActivity.class).putExtra("notificationCategory", categories[i]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
            waitFor(() -> true);
            assertEquals(screens[i], shown(main).getClass());
        }
        android.content.Intent task = new android.content.Intent(app, MainActivity.class).putExtra("notificationCategory", "task");
        org.robolectric.android.controller.ActivityController<MainActivity> open = Robolectric.buildActivity(MainActivity.class, task).setup();
        // A new intent with a null category moves an already open screen from the task tab to the
        // leave tab.
        open.newIntent(new android.content.Intent(app, MainActivity.class).putExtra("notificationCategory", (String) null));
        waitFor(() -> true);
        assertEquals(LeaveFragment.class, shown(open.get()).getClass());
    }

    Fragment shown(MainActivity main) {
        // Pending transactions are run first, so a tab switch just committed is visible to
        // findFragmentById.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
