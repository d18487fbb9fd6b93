/*
 * Tests the dashboard in MainActivity's main container. Tasks are written to Room, the test server
 * supplies its own tasks for the day, and the tests check the counts, the grouped list, the map
 * markers, marker taps, the list/map toggle, OSM bounds fitting and the banner for a minimised
 * task. Two tests hold WorkManager jobs behind the syncs latch and route RxJava io work onto one
 * thread. That lets them see how the dashboard's fetch of the day merges with the phone's stored
 * task. releaseTheSyncs frees the latch and resets RxJava after every test. Markers are read from
 * the GoogleMap by reflection on its markers field.
 */
package com.welratec.technician.ui.fragment;

import static com.welratec.technician.ui.activity.startup.StartupTest.loggedIn;
import static com.welratec.technician.ui.activity.startup.StartupTest.nextStarted;
import static com.welratec.technician.ui.activity.startup.StartupTest.waitFor;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.api.ServerCase;
import app.map.MapProvider;
import app.prefs.Preferences;
import app.task.Task;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.extra.BaseApplication;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.startup.MainActivity;
import com.welratec.technician.ui.activity.task.TaskReachedAtLocationActivity;
import com.welratec.technician.ui.activity.task.TaskSummaryActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The dashboard a logged-in technician opens on: today's tasks on the map, in the counts and in the list; a marker's summary. */
public class DashboardFragmentTest extends ServerCase {

    /**
     * Builds a task for today that starts at 10:00 and is estimated at 11:00. Its latitude is
     * offset by id/1000, so each id gets its own point; for example, 101 lands at 23.0225 + 0.101
     * = 23.1235.
     */
    static Task task(int id, int technicianId, int status, int branchId) {
        Task task = new Task();
        task.setTaskId(id);
        task.setTaskName("Task " + id);
        task.setTechnicianId(technicianId);
        task.setTaskStatus(status);
        task.setBranchId(branchId);
        // Started at 10:00, so the start-of-day check never marks it missed.
        task.setTaskStartTime(today(0) + 10 * 3600_000L);
        task.setEstimatedTaskTime(today(0) + 11 * 3600_000L);
        task.setTaskLat(23.0225 + id / 1000.0);
        task.setTaskLng(72.5714);
        return task;
    }

    /** The main screen over 101 upcoming (as the server also sends it, with 102, for later today), 902 completed at another branch, 903 another technician's. */
    private MainActivity openDashboard() throws Exception {
        // As the server's login leaves them: no shift, so "today" is the calendar day.
        loggedIn(app, server.url()).putBoolean("noShift", true);
        // Inserts on a background executor and blocks on get(), so the rows exist before
        // MainActivity starts and Room is never queried on the main thread.
        AppDatabase db = AppDatabase.getDatabase(app);
        Executors.newSingleThreadExecutor().submit(() -> db.taskDao().insertTasks(
                new ArrayList<>(List.of(task(101, TECHNICIAN, 0, 4), task(902, TECHNICIAN, 1, 9), task(903, 8, 0, 4))))).get();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(MainActivity main) {
        // The dashboard is whatever fragment currently occupies main_container.
        DashboardFragment dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        try {
            // The field is private, so it is opened by reflection. If the field is missing, an
            // AssertionError fails the test instead of raising a reflection error.
            Field markers = GoogleMap.class.getDeclaredField("markers");
            markers.setAccessible(true);
            return (List<Marker>) markers.get(dashboard.getMapInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void todaysTasksShowInTheCountsTheGroupedListAndOnTheMap() throws Exception {
        MainActivity main = openDashboard();
        TextView upcoming = main.findViewById(R.id.tv_upcoming_task);
        TextView completed = main.findViewById(R.id.tv_completed_task);
        RecyclerView list = main.findViewById(R.id.rv_task_list);

        // Two upcoming (101 plus the server's 102) and one completed (902, even though it is at
        // another branch); the counts are padded to two digits.
        waitFor(() -> "02".equals(upcoming.getText().toString()) && "01".equals(completed.getText().toString()));
        // The list holds two items for three tasks, because it shows groups, not one row per task.
        assertEquals(2, list.getAdapter().getItemCount());
        // The map shows the three tasks counted above; 903, another technician's task, adds no
        // marker.
        assertEquals(3, markers(main).size());
    }

    @Test
    public void aMarkerTapOpensItsTaskSummaryAndTheToggleSwitchesListAndMap() throws Exception {
        MainActivity main = openDashboard();
        waitFor(() -> markers(main).size() == 3);
        // The marker's tag carries its Task, which the summary intent must match.
        Marker marker = markers(main).get(1);
        DashboardFragment dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);

        // The listener is called directly, without simulating a touch on the map.
        dashboard.onMarkerClick(marker);
        Intent summary = nextStarted(main);
        assertEquals(TaskSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(((Task) marker.getTag()).getTaskId(), ((Task) summary.getSerializableExtra("taskData")).getTaskId());

        View list = main.findViewById(R.id.rv_task_list);
        // The first tap shows the list and the second hides it again, so the dashboard opens on
        // the map.
        tap(main.findViewById(R.id.lay_map_or_list));
        assertEquals(View.VISIBLE, list.getVisibility());
        tap(main.findViewById(R.id.lay_map_or_list));
        assertEquals(View.GONE, list.getVisibility());
    }

    /** OSM: once the day is drawn, fitting the map, already laid out, to two points shows both. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void theOsmMapAlreadyLaidOutFitsToThePointsItIsGiven() throws Exception {
        loggedIn(app, server.url()).putBoolean("noShift", true);
        // The stored map choice names OpenStreetMap, matching the provider forced below.
        new Preferences(app).putString("selectedMapData", "{\"map_id\":2,\"map_name\":\"OpenStreetMap\"}");
        // An earlier test's MainActivity may still get its settings, which set the provider they
        // name (the Google provider turned up mid-setup once in a full run): such a late answer
        // lands before this test picks OSM.
        for (int i = 0; i < 50; i++) {
            // The loop drains the main looper for about half a second in total.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Set only after the drain, so a late settings answer cannot overwrite it.
        BaseApplication.mapProvider = MapProvider.MAP_PROVIDER_OSM;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        TextView upcoming = main.findViewById(R.id.tv_upcoming_task);
        waitFor(() -> "02".equals(upcoming.getText().toString()));
        // The cast holds because OSM was set before MainActivity was built.
        MapView map = (MapView) dashboard.getMapInstance();

        // The two points are several degrees apart, so both can be visible only if the map zooms
        // out to fit them.
        dashboard.fitBounds(30, new ArrayList<>(List.of(new LatLng(48.8566, 2.3522), new LatLng(45.7640, 4.8357))), false);
        // Runs the fit the call posted, so the bounding box read below reflects it.
        shadowOf(Looper.getMainLooper()).idle();

        BoundingBox shown = map.getBoundingBox();
        // The message prints the box that was shown, so a failure shows what the map covered.
        assertTrue(shown.toString(), shown.contains(48.8566, 2.3522) && shown.contains(45.7640, 4.8357));
    }

    /** The syncs that MainActivity starts, held until a test lets them run. */
    private final CountDownLatch syncs = new CountDownLatch(1);

    @After
    public void releaseTheSyncs() {
        // Counting down here frees the worker blocked in reopenOver even when a test fails. reset
        // then restores RxJava's default schedulers for later tests.
        syncs.countDown();
        RxJavaPlugins.reset();
    }

    /**
     * The app reopened online over the phone's own copy of task 101, which the server sends for
     * today too; it returns once the dashboard's fetch of the day has written the server's tasks
     * (the app's io work runs on one thread meanwhile, and the syncs wait).
     */
    private MainActivity reopenOver(Task phones) throws Exception {
        loggedIn(app, server.url()).putBoolean("noShift", true);
        // The only worker thread's first job blocks on the latch, so every WorkManager job queued
        // after it waits until syncs is counted down.
        ExecutorService workers = Executors.newSingleThreadExecutor();
        workers.submit(() -> {
            syncs.await();
            return null;
        });
        Configuration config = new Configuration.Builder().setExecutor(workers).build();
        // Installs a WorkManager built on that executor as the delegate, so the syncs MainActivity
        // enqueues sit behind the blocked job.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        ExecutorService io = Executors.newSingleThreadExecutor();
        // The phone's copy is written on the same io thread used below, and get() ensures it is
        // stored before MainActivity starts.
        io.submit(() -> AppDatabase.getDatabase(app).taskDao().insertTask(phones)).get();
        // Every RxJava io task now runs on that one thread, in the order it was submitted.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the server's request log shows the dashboard's fetch of the day.
        waitFor(() -> log.toString().contains("getTechnicianAllTasks"));
        // An empty job is queued and awaited; since the thread runs jobs in order, everything
        // queued before it, including the fetch's writes, has finished.
        io.submit(() -> null).get();
        // Clearing the handler sends later io work back to RxJava's default scheduler.
        RxJavaPlugins.setIoSchedulerHandler(null);
        return main;
    }

    @Test
    public void theRunningTaskKeepsItsStartWhenTheDashboardFetchesTheDay() throws Exception {
        Task running = task(101, TECHNICIAN, 0, 4);
        // 9 × 3600000 + 123000 ms puts the start at 09:02:03, which differs from the helper's
        // 10:00, so an overwrite by the server's copy would show.
        running.setTaskStartTime(today(0) + 9 * 3600_000L + 123_000L);
        running.setArchived(true);
        reopenOver(running);

        Task kept = Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getDatabase(app).taskDao().getTaskById(101)).get();
        // After the fetch is merged, both the start time and the archived flag are still the
        // phone's values.
        assertEquals(running.getTaskStartTime(), kept.getTaskStartTime());
        assertTrue(kept.isArchived());
    }

    @Test
    public void aTaskCompletedOfflineReachesTheServerWhenTheAppIsReopened() throws Exception {
        Task completed = task(101, TECHNICIAN, 1, 4);
        completed.setAuthPerson("Mehul Shah");
        completed.setSynced(true);
        // The task is completed with an authorised person while the syncs are still held.
        MainActivity main = reopenOver(completed);

        // Releasing the latch lets the held WorkManager jobs run.
        syncs.countDown();
        // Polls the server's own list for the day until task 101 comes back carrying the
        // authorised person set on the phone.
        waitFor(() -> main.getApiService().getTechnicianTasks(TECHNICIAN, today(0), today(1), 0, "").blockingFirst().getData()
                .stream().anyMatch(task -> task.getTaskId() == 101 && "Mehul Shah".equals(task.getAuthPerson())));
    }

    @Test
    public void aTaskMinimisedOnArrivalShowsInTheBannerWhoseTapReopensIt() throws Exception {
        openDashboard();
        // One the server does not know, so its name stays.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getDatabase(app).taskDao().insertTask(task(904, TECHNICIAN, 0, 4))).get();
        // The arrival screen is opened for 904 by id, as the summary panel opens it.
        TaskReachedAtLocationActivity reached = Robolectric.buildActivity(TaskReachedAtLocationActivity.class,
                new Intent(app, TaskReachedAtLocationActivity.class).putExtra("taskId", 904)).setup().get();
        TextView name = reached.findViewById(R.id.tv_task_name);
        waitFor(() -> "Task 904".equals(name.getText().toString()));
        // Hiding the task starts MainActivity; that intent is replayed below to build it.
        tap(reached.findViewById(R.id.iv_task_hide));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(reached)).setup().get();
        TextView banner = main.findViewById(R.id.tv_minimize_task_name);
        waitFor(() -> "Task 904".equals(banner.getText().toString()));
        // The banner is visible and shows the hidden task's name.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_minimize_task).getVisibility());
        tap(main.findViewById(R.id.lay_minimize_task));
        // Tapping the banner reopens the arrival screen for the same task id.
        Intent resumed = nextStarted(main);
        assertEquals(TaskReachedAtLocationActivity.class.getName(), resumed.getComponent().getClassName());
        assertEquals(904, resumed.getIntExtra("taskId", 0));
    }
}
