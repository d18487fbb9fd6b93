package com.welratec.technician.ui.fragment;

import static com.welratec.technician.ui.activity.startup.StartupTest.loggedIn;
import static com.welratec.technician.ui.activity.startup.StartupTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerCase;
import app.task.Task;

import com.google.android.gms.maps.GoogleMap;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.startup.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The dashboard a logged-in technician opens on: today's tasks on the map, in the counts and in the list. */
public class DashboardFragmentTest extends ServerCase {

    static Task task(int id, int technicianId, int status, int branchId) {
        Task task = new Task();
        task.setTaskId(id);
        task.setTechnicianId(technicianId);
        task.setTaskStatus(status);
        task.setBranchId(branchId);
        // Started at 10:00 as the server's tasks are, so the start-of-day check never marks it missed.
        task.setTaskStartTime(today(0) + 10 * 3600_000L);
        task.setEstimatedTaskTime(today(0) + 11 * 3600_000L);
        task.setTaskLat(23.0225 + id / 1000.0);
        task.setTaskLng(72.5714);
        return task;
    }

    @Test
    public void todaysTasksShowInTheCountsTheGroupedListAndOnTheMap() throws Exception {
        // As the server's login leaves them: no shift, so "today" is the calendar day.
        loggedIn(app, server.url()).putBoolean("noShift", true);
        AppDatabase db = AppDatabase.getDatabase(app);
        // 101 upcoming as the server also sends it, 902 completed at another branch, 903 another technician's.
        Executors.newSingleThreadExecutor().submit(() -> db.taskEventDao().insertTasks(
                new ArrayList<>(List.of(task(101, TECHNICIAN, 0, 4), task(902, TECHNICIAN, 1, 9), task(903, 8, 0, 4))))).get();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView upcoming = main.findViewById(R.id.tv_upcoming_task);
        TextView completed = main.findViewById(R.id.tv_completed_task);
        RecyclerView list = main.findViewById(R.id.rv_task_list);

        waitFor(() -> "01".equals(upcoming.getText().toString()) && "01".equals(completed.getText().toString()));
        assertEquals(2, list.getAdapter().getItemCount());
        DashboardFragment dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Field markers = GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        assertEquals(2, ((List<?>) markers.get(dashboard.getMapInstance())).size());
    }
}
