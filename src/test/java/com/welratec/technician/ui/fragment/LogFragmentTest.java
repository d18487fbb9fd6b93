/*
 * Stores three tasks, opens tab 3 of the main screen and drives its task list while the server
 * keeps running, because verification asks the server about each task's device. The row helper
 * lays out the RecyclerView so that rows exist and can be found by name and tapped. Each tap goes
 * through TaskFragmentTest.tap, which runs the main looper before the next check. The test covers
 * the completed count, the summary intent and both outcomes of verification.
 */
package com.welratec.technician.ui.fragment;

import static com.welratec.technician.ui.activity.startup.StartupTest.loggedIn;
import static com.welratec.technician.ui.activity.startup.StartupTest.nextStarted;
import static com.welratec.technician.ui.activity.startup.StartupTest.waitFor;
import static com.welratec.technician.ui.fragment.DashboardFragmentTest.task;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerCase;
import app.task.Task;

import com.google.android.material.tabs.TabLayout;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.startup.MainActivity;
import com.welratec.technician.ui.activity.task.TaskSummaryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The log tab: the day's tasks with the completed count, a task's summary, and its data checked with the server. */
public class LogFragmentTest extends ServerCase {

    /** The row showing the task name, laid out so it can be tapped. */
    private static View row(RecyclerView list, String name) {
        // A RecyclerView only creates its child rows during layout, so without measure and layout
        // getChildCount stays zero. The 1000 by 2000 size leaves room for every row in this test.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows already laid out are searched; a name that is not on screen ends in the
            // AssertionError below.
            if (name.equals(((TextView) row.findViewById(R.id.tv_task_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void theDaysTasksAreListedAndVerifiedWithTheServer() throws Exception {
        // Unlike in TaskFragmentTest, the server is not stopped here, because the verify buttons
        // reach it.
        loggedIn(app, server.url()).putBoolean("noShift", true);
        // 601 completed on the device the server has data of, 602 upcoming on one it has none of; 603 another technician's.
        Task completed = task(601, TECHNICIAN, 1, 4), upcoming = task(602, TECHNICIAN, 0, 4);
        completed.setObjectId(501);
        upcoming.setObjectId(503);
        AppDatabase db = AppDatabase.getDatabase(app);
        Executors.newSingleThreadExecutor().submit(() -> db.taskDao().insertTasks(
                new ArrayList<>(List.of(completed, upcoming, task(603, 8, 1, 4))))).get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(3).select();
        // The verify panel being found signals that the log tab's view is built.
        waitFor(() -> main.findViewById(R.id.panel_verify_data) != null);
        TextView count = main.findViewById(R.id.tv_completed_task);
        // Of this technician's tasks only 601 is completed, and the count is shown with two digits
        // as "01".
        waitFor(() -> "01".equals(count.getText().toString()));
        RecyclerView list = main.findViewById(R.id.rv_task_list);
        View panel = main.findViewById(R.id.panel_verify_data);

        tap(row(list, "Task 601"));
        Intent summary = nextStarted(main);
        assertEquals(TaskSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The summary receives the tapped task itself as a serializable extra.
        assertEquals(601, ((Task) summary.getSerializableExtra("taskData")).getTaskId());

        tap(row(list, "Task 602").findViewById(R.id.btnVerify));
        waitFor(() -> "No data has been received from this device yet.".equals(ShadowToast.getTextOfLatestToast()));
        // A verification that finds no data leaves the result panel hidden.
        assertEquals(View.GONE, panel.getVisibility());

        tap(row(list, "Task 601").findViewById(R.id.btnVerify));
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("Valid", ((TextView) main.findViewById(R.id.tv_status_value)).getText().toString());
        // Cancelling the dialog hides the panel again.
        tap(main.findViewById(R.id.btn_completed_dialog_cancel));
        assertEquals(View.GONE, panel.getVisibility());
    }
}
