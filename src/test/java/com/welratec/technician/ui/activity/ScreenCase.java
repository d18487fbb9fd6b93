/*
 * Base for screen tests. Before each test it starts the company server on the port named by the
 * http.proxyPort property, resets ApiClient's base URL and opens a fresh database. It also stores
 * technician 7 and reseller 3 in the settings. stop() undoes all of this, skipping the server when
 * goOffline has already stopped it. The helpers run DAO calls off the main thread, tap views, and
 * run the main looper until background results arrive.
 */
package com.welratec.technician.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import app.api.ApiClient;
import app.prefs.Preferences;

import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.roomdatabase.AppDatabaseTest;

import companyserver.CompanyServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A screen's test: the replacement server runs on the proxy port, the signed-in technician 7 is in
 * the settings and the database is new. Room refuses the main thread, so DAO calls run on a worker
 * as the app's do.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenCase {
    protected final Application application = RuntimeEnvironment.getApplication();
    protected final ExecutorService io = Executors.newSingleThreadExecutor();
    protected CompanyServer server;
    protected Preferences settings;
    protected AppDatabase db;

    @Before
    public void signIn() throws Exception {
        // The server's request log goes to a buffer that nobody reads.
        server = new CompanyServer(Integer.getInteger("http.proxyPort"), new PrintStream(new ByteArrayOutputStream(), true));
        server.start();
        ApiClient.resetBaseUrl(application);
        AppDatabaseTest.forgetDatabase();
        db = AppDatabase.getDatabase(application);
        // Opened now: a screen's first background query opening it while stop() closes it deadlocks Room.
        db.getOpenHelper().getWritableDatabase();
        settings = new Preferences(application);
        settings.putInt("technicianId", 7);
        settings.putInt("reseller_id", 3);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        db.close();
        io.shutdown();
    }

    /** No network, and the server out of reach. */
    protected void goOffline() {
        // With no active network the app sees itself as offline, and stopping the server makes any
        // call that still goes out fail. Setting it to null tells stop() not to stop it again.
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        server.stop();
        server = null;
    }

    /**
     * Blocks until the call has run on io, and rethrows its failure wrapped by Future.get.
     */
    protected <T> T off(Callable<T> call) throws Exception {
        return io.submit(call).get();
    }

    /** A tap; ButterKnife takes the next tap only once the main looper has run. */
    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as background work posts its results. */
    protected void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 1000 rounds 10 ms apart, about ten seconds. The looper is then idled once
        // more and the condition asserted, so a condition that never holds fails the test instead
        // of hanging it.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
