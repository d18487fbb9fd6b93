/*
 * Base for the server-backed tests. Before each test it starts a fresh CompanyServer that writes
 * into log, points ApiClient at it and builds api; after each test it stops the server. Because
 * the server and log are new for every test, data and OTPs written by one test never reach
 * another.
 */
package app.api;

import android.app.Application;

import companyserver.CompanyServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the replacement server on the port that the JVM proxy setting (set by surefire) names, so
 * the app's calls to its own URLs reach it; the service comes from ApiClient as the app makes it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {
    protected static final String MOBILE = "9876543210";
    protected static final int TECHNICIAN = 7;

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final ByteArrayOutputStream log = new ByteArrayOutputStream();
    protected CompanyServer server;
    protected ApiService api;

    @Before
    public void startServer() throws Exception {
        // Autoflush is on, so each line the server prints is in log at once for the tests to read.
        server = new CompanyServer(Integer.getInteger("http.proxyPort"), new PrintStream(log, true));
        server.start();
        // resetBaseUrl runs before getRetrofit so the service is built for the app's own URL, not
        // a base URL that an earlier test stored.
        ApiClient.resetBaseUrl(app);
        api = ApiClient.getRetrofit(app).create(ApiService.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Midnight, the given number of days from today. */
    protected static long today(int days) {
        // Start of the day in the system time zone as epoch milliseconds; a negative count goes
        // back in time.
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
