/*
 * Runs the task screens against the test server's own data. Before each test it logs in to the
 * server and starts MainActivity. It then waits until the sync has written tasks 101 to 103 and
 * three reasons into the Room database. Each test opens a task screen directly from an intent, the
 * way the app would, and follows one path from a server task. Row counts come from raw SQL on the
 * open helper, clicks are wrapped in main-looper idles, and the spinner property set per test is
 * cleared afterwards.
 */
package com.welratec.technician.ui.activity.task;

import static com.welratec.technician.ui.activity.startup.StartupTest.loggedIn;
import static com.welratec.technician.ui.activity.startup.StartupTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerCase;
import app.prefs.Preferences;
import app.task.Task;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.addobject.AddDeviceActivity;
import com.welratec.technician.ui.activity.addobject.AddDeviceActivityTest;
import com.welratec.technician.ui.activity.startup.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import reason.ReasonItem;

/** The server's own tasks, as the app's start brings them: each path of the task screens is reached from one. */
public class TasksFromTheServerTest extends ServerCase {
    private Preferences prefs;

    /**
     * Prefixes SELECT COUNT(*) FROM to the argument; for example "reason" counts every reason row.
     * Try-with-resources closes the cursor even if the read throws.
     */
    private static int rows(String tableAndCondition) {
        try (Cursor cursor = AppDatabase.getDatabase(org.robolectric.RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query("SELECT COUNT(*) FROM " + tableAndCondition)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** The start's sync brings the tasks and its reference data the reasons. */
    @Before
    public void startTheApp() throws Exception {
        // Enables Robolectric's real spinner selection, which the reason test relies on; restore
        // clears it so later tests run with the default.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        prefs = loggedIn(app, server.url());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the tasks and the reasons together, since a test that starts on the tasks
        // alone may find no reasons yet.
        waitFor(() -> rows("task_detail WHERE task_id IN (101, 102, 103)") == 3 && rows("reason") == 3);
    }

    @After
    public void restore() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private TaskStartedActivity start(int taskId) throws InterruptedException {
        // The geofence preference is set to the same id the screen is opened with.
        prefs.putInt("geofenceId", taskId);
        Intent intent = new Intent(app, TaskStartedActivity.class).putExtra("taskId", taskId)
                .putExtra("taskStartTime", System.currentTimeMillis());
        TaskStartedActivity screen = Robolectric.buildActivity(TaskStartedActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.tv_task_name);
        // The name is filled after setup returns, so a non-empty name marks the task as loaded.
        waitFor(() -> name.length() > 0);
        return screen;
    }

    private static void click(TaskStartedActivity screen, int id) {
        // Idling before the click settles pending posts; idling after runs whatever the click
        // posted, such as visibility changes.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMaintenanceTaskOpensItsForm() throws Exception {
        TaskStartedActivity screen = start(102);
        // Task 102 shows the object panel, hides the add-object panel, and prefills its object
        // from the server data.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relativeLayout3).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.addObjectPanel).getVisibility());
        assertEquals("502-GJ01CD5678", ((EditText) screen.findViewById(R.id.et_object)).getText().toString());

        // Its row in the day's task list, as the task tab opens it.
        Intent list = new Intent(app, TaskListActivity.class).putExtra("starttime", today(0))
                .putExtra("endtime", today(1) - 1).putExtra("dayTitle", "Today").putExtra("taskStatus", 0);
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class, list).setup().get();
        // laidOut is applied first to the outer list, then to the first group's inner list, so
        // both have child views to read.
        RecyclerView rows = TaskListActivityTest.laidOut(TaskListActivityTest.laidOut(tasks.findViewById(R.id.rv_upcoming_task))
                .getChildAt(0).findViewById(R.id.rvTaskDetailList));
        List<String> objects = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            objects.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_object)).getText().toString());
        }
        // The message lists the objects found, so a failure shows what the rows held.
        assertTrue(objects.toString(), objects.contains("502-GJ01CD5678"));
    }

    @Test
    public void theReasonOtherAsksForADescription() throws Exception {
        TaskStartedActivity screen = start(101);
        // Signature and authorised person are filled before the task is marked incomplete and
        // saved.
        TaskStartedActivityTest.sign(screen, R.id.panelObjectSignature);
        ((EditText) screen.findViewById(R.id.etObjectAuthPerson)).setText("Mehul Shah");
        click(screen, R.id.rb_object_incomplete);
        click(screen, R.id.btn_save_task);

        Spinner reasons = screen.findViewById(R.id.sp_Reason);
        // The reason is found by its id, 5087, instead of by its position in the spinner.
        for (int i = 0; i < reasons.getCount(); i++) {
            if (((ReasonItem) reasons.getItemAtPosition(i)).getId() == 5087) reasons.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The description field's visibility changes only once the selection has been handled on
        // the looper.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.etReasonDescription).getVisibility());
    }

    @Test
    public void theNewVehiclesTaskOpensTheDeviceScreenToAddIt() throws Exception {
        TaskStartedActivity screen = start(101);
        click(screen, R.id.tvAddObject);
        // The one-element array keeps the last intent the polling lambda took. Intents for other
        // targets, such as the screen's permission requests, are consumed and skipped until the
        // device screen's intent appears.
        ShadowActivity.IntentForResult[] device = new ShadowActivity.IntentForResult[1];
        // The screen's own permission requests come first.
        AddDeviceActivityTest.waitFor(() -> (device[0] = shadowOf(screen).getNextStartedActivityForResult()) != null
                && AddDeviceActivity.class.getName().equals(device[0].intent.getComponent() == null ? null
                : device[0].intent.getComponent().getClassName()));
        // The -1 default makes a missing extra fail, so this asserts the extra is present with 0.
        assertEquals(0, device[0].intent.getIntExtra("object_id", -1));

        // The captured intent is replayed to build the device screen, which must show the
        // add-device title.
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, device[0].intent).setup().get();
        assertEquals(add.getString(R.string.add_device), add.getSupportActionBar().getTitle());
    }

    @Test
    public void aCompletedTasksSummaryShowsItsDuration() throws Exception {
        // As the task lists hand it on: the stored row.
        Task completed = Executors.newSingleThreadExecutor()
                .submit(() -> AppDatabase.getDatabase(app).getTaskDao().getTaskById(103)).get();
        // The row is read through Room on a background executor, since Room rejects main-thread
        // queries by default. It is then passed whole, as the task lists pass it.
        Intent intent = new Intent(app, TaskSummaryActivity.class).putExtra("taskData", completed);
        TaskSummaryActivity screen = Robolectric.buildActivity(TaskSummaryActivity.class, intent).setup().get();
        ViewGroup panel = screen.findViewById(R.id.panel_main);
        // The duration view may not exist until the panel is filled, so the lookup stays inside
        // the wait.
        waitFor(() -> panel.findViewById(R.id.tv_task_duration) != null);
        assertEquals("01:00", ((TextView) panel.findViewById(R.id.tv_task_duration)).getText().toString());
    }
}
