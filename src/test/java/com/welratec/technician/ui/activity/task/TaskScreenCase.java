/*
 * Base class for the task screen tests. Before each test it drops the cached database, so the next
 * getDatabase call opens a new one, and it stores technician 7 and user 21. task() builds complete
 * Task records whose text and contact fields derive from the id and branch. off and save run
 * database calls on a single worker thread, and until polls the main looper while Room posts
 * results from its own threads. Subclasses share app, prefs and the worker through these fields.
 */
package com.welratec.technician.ui.activity.task;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.roomdatabase.AppDatabaseTest;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.prefs.Preferences;
import app.task.Task;

/** A fresh database and technician 7 signed in, as the task screens expect them. */
abstract class TaskScreenCase {
    /**
     * The coordinates every task from task() is placed at.
     */
    static final double LAT = 48.8566;
    static final double LNG = 2.3522;
    final Application app = RuntimeEnvironment.getApplication();
    final Preferences prefs = new Preferences(app);
    /**
     * A single thread, so database calls made within one test run one at a time, in the order they
     * were submitted.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void signIn() throws Exception {
        // Done before the settings are written, so every screen built later opens a database that
        // holds only this test's rows.
        AppDatabaseTest.forgetDatabase();
        prefs.putInt("technicianId", 7);
        prefs.putInt("userId", 21);
    }

    /**
     * ButterKnife's click listeners ignore clicks until a main-looper post re-enables them: the
     * looper runs it here, or the next test's first click would be dropped.
     */
    @After
    public void stopWorker() {
        shadowOf(Looper.getMainLooper()).idle();
        // Shut down after each test; a submit after this point would be rejected.
        io.shutdown();
    }

    /**
     * The technician id is always 7, matching signIn. The branch id decides the company, location,
     * contact name and number: branch 1 gives "Manager 1" and "987651". The estimated time is what
     * the list's time window filters on.
     */
    static Task task(int id, int status, int branchId, long estimated) {
        Task task = new Task();
        task.setTaskId(id);
        task.setTaskName("Pump check " + id);
        task.setTaskStatus(status);
        task.setTechnicianId(7);
        task.setEstimatedTaskTime(estimated);
        task.setBranchId(branchId);
        task.setCompanyName("Company " + branchId);
        task.setLocationName("Branch " + branchId);
        task.setBranchContactName("Manager " + branchId);
        task.setBranchContactNumber("98765" + branchId);
        task.setTaskCategory("Maintenance");
        task.setTaskLocation("Depot road");
        task.setTaskDesc("Check the pump");
        task.setTaskDuration("01:30 hrs");
        task.setTaskLat(LAT);
        task.setTaskLng(LNG);
        return task;
    }

    /** Room refuses queries on the main thread, so the DAO calls run on a worker, as the app's do. */
    <T> T off(Callable<T> call) throws Exception {
        // get blocks until the worker is done; an exception thrown by the call comes back wrapped
        // in an ExecutionException.
        return io.submit(call).get();
    }

    void save(Task... tasks) throws Exception {
        off(() -> {
            for (Task task : tasks) {
                AppDatabase.getDatabase(app).getTaskDao().insertTask(task);
            }
            return null;
        });
    }

    /** Runs the main looper until done holds: Room delivers its LiveData from its own threads. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 2000 turns of 10 ms, about 20 seconds, before the assertion fails.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
