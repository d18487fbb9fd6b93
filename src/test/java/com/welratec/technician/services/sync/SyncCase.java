/*
 * Base for the sync worker tests. Before each test it forgets the database, installs a WorkManager
 * whose workers run on one background thread, stores technician 7 in the preferences and builds an
 * ApiService for checking what reached the server. Tests seed Room through db(), then start a
 * worker with run() or find one a worker enqueued with awaitUnique(). Both poll through await(),
 * which idles the main looper between checks. tearDownSync cancels all work and drains the worker
 * thread, so nothing keeps running after a test.
 */
package com.welratec.technician.services.sync;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.ServerCase;
import app.prefs.Preferences;

import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.roomdatabase.AppDatabaseTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the sync workers as the app does, through WorkManager (set up by hand, as work-testing's
 * helper does, with workers on a background thread), against the replacement server, for the
 * logged-in technician 7.
 */
public abstract class SyncCase extends ServerCase {
    protected static final int TECHNICIAN = 7;

    protected final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both executors are single-threaded: io runs the tests' DAO calls and workers runs the
     * WorkManager workers, so each handles one task at a time.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final ExecutorService workers = Executors.newSingleThreadExecutor();
    WorkManager workManager;
    protected ApiService api;

    @Before
    public void setUpSync() throws Exception {
        AppDatabaseTest.forgetDatabase();
        // The task executor Runnable::run makes WorkManager's internal bookkeeping run on the
        // calling thread, while the workers themselves run on the workers executor.
        Configuration config = new Configuration.Builder().setMinimumLoggingLevel(Log.DEBUG)
                .setExecutor(workers).setTaskExecutor(Runnable::run).build();
        // setDelegate replaces the instance that WorkManager.getInstance returns, so work the
        // app's own code enqueues also reaches this instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        workManager = WorkManager.getInstance(context);
        new Preferences(context).putInt("technicianId", TECHNICIAN);
        api = ApiClient.getRetrofit(context).create(ApiService.class);
    }

    /** Work that a worker started and the test did not wait for ends before the server stops. */
    @After
    public void tearDownSync() throws Exception {
        workManager.cancelAllWork();
        workers.shutdown();
        // Waits up to ten seconds for a running worker to end before the server is stopped.
        workers.awaitTermination(10, java.util.concurrent.TimeUnit.SECONDS);
        io.shutdown();
    }

    /** Midnight, the given number of days from today. */
    protected static long day(int days) {
        return java.time.LocalDate.now().plusDays(days).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    protected AppDatabase database() {
        return AppDatabase.getDatabase(context);
    }

    /** A DAO call, made off the main thread as the app makes it. */
    protected <T> T db(Callable<T> call) throws Exception {
        return io.submit(call).get();
    }

    /** Runs one worker and answers its state once it has finished, or is waiting to be retried. */
    WorkInfo run(Class<? extends ListenableWorker> worker) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).build();
        // getResult().get() blocks until the request is stored, so await never looks it up before
        // it exists.
        workManager.enqueue(request).getResult().get();
        return await(request.getId());
    }

    WorkInfo await(UUID id) throws Exception {
        WorkInfo info = null;
        // Makes up to 500 checks 20 ms apart, about ten seconds in all, and returns the last state
        // seen if none qualified. ENQUEUED with a counted run attempt means the worker asked to be
        // retried.
        for (int i = 0; i < 500; i++) {
            // Idling the main looper lets work posted to the main thread run between checks.
            shadowOf(Looper.getMainLooper()).idle();
            info = workManager.getWorkInfoById(id).get();
            if (info.getState().isFinished() || info.getState() == WorkInfo.State.ENQUEUED && info.getRunAttemptCount() > 0) {
                return info;
            }
            Thread.sleep(20);
        }
        return info;
    }

    /** The unique work of this name, once it has finished. */
    protected WorkInfo awaitUnique(String name) throws Exception {
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(name).get();
        // Answers null when no work of that name was enqueued; otherwise it awaits the first
        // entry.
        return infos.isEmpty() ? null : await(infos.get(0).getId());
    }

    /** A small photo on the device. */
    File photo(String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4174DE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
