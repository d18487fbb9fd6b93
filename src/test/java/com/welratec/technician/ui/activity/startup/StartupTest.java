/*
 * Drives the startup screens with Robolectric against the server that ServerCase supplies. It
 * checks where the splash screen sends the user for each set of stored flags, that activation
 * stores the server URL, that login opens the OTP screen and that a correct OTP reaches
 * MainActivity. The public static helpers (waitFor, startWorkManager, loggedIn, nextStarted) can
 * be reused by other test classes. The instance helpers chain together (activate → loginActivity →
 * logIn → lastOtp → enterPin), so a test can begin at any step. State passes only through
 * Preferences on the shared application, and each OTP is read back from the server's log stream.
 */
package com.welratec.technician.ui.activity.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.api.ServerCase;
import app.map.MapProvider;

import butterknife.internal.DebouncingOnClickListener;
import app.prefs.Preferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.extra.BaseApplication;
import com.welratec.technician.roomdatabase.AppDatabaseTest;
import com.welratec.technician.widget.PinView;

import companyserver.CompanyServer;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The way in: splash routing, activation, login and OTP, against the replacement server. */
public class StartupTest extends ServerCase {

    /** Runs the main looper until the condition holds, the server answering on its own threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep each time, so it waits about 5 seconds before
        // the final assertTrue fails the test. Idling the main looper on each turn delivers the
        // callbacks that the server's threads posted to it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * What a device gives the app before MainActivity: WorkManager as the manifest's startup
     * provider sets it up (Robolectric runs no providers), and ButterKnife's clicks enabled (an
     * earlier test's reset looper may have dropped the post that re-enables them).
     */
    public static void startWorkManager(Context context) throws Exception {
        // Default configuration; setDelegate installs this WorkManagerImpl as the instance that
        // WorkManager hands out, so app code asking for WorkManager gets it instead of failing.
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        // Reflection on a private static field: setBoolean with a null target works only because
        // the field is static. If the library renames the field, this throws NoSuchFieldException
        // and every test using the helper fails.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A technician who has logged in on this server. */
    public static Preferences loggedIn(Context context, String serverUrl) throws Exception {
        // Runs first, so WorkManager and clicks are ready before any activity is built on these
        // settings.
        startWorkManager(context);
        // The provider is static, as in the app: a provider an earlier test chose must not carry over.
        BaseApplication.mapProvider = MapProvider.MAP_PROVIDER_GOOGLE;
        // So is the database: this test's app opens its own.
        AppDatabaseTest.forgetDatabase();
        // These are the keys activate writes, plus isUserLogin and the technician's id and mobile.
        // With isUserLogin true, the splash routing expects MainActivity.
        Preferences prefs = new Preferences(context);
        prefs.putString("baseUrl", serverUrl);
        prefs.putString("activationKey", "STG");
        prefs.putBoolean("isUserActivated", true);
        prefs.putBoolean("isUserLogin", true);
        prefs.putInt("technicianId", TECHNICIAN);
        prefs.putString("technicianMobile", MOBILE);
        return prefs;
    }

    /**
     * Waits until the activity has started another one, then removes that intent from the queue,
     * so a second call waits for the start after it.
     */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds a new Preferences on the same application each call; the tests write through one
     * instance and read through another, so they rely on both seeing the same stored values.
     */
    Preferences prefs() {
        return new Preferences(app);
    }

    /**
     * The activation keys only, without the login ones, so a screen built afterwards sees an
     * activated app whose user has not logged in.
     */
    void activate() {
        prefs().putString("baseUrl", server.url());
        prefs().putString("activationKey", "STG");
        prefs().putBoolean("isUserActivated", true);
    }

    @Test
    public void splashRoutesByActivationAndLogin() throws Exception {
        // Index i holds the screen expected at step i. The flags are never cleared between steps,
        // so they add up: step 0 has none set (Activation), step 1 adds the registered flag
        // (LoginActivity), step 2 adds the login flag (MainActivity).
        String[] expected = {Activation.class.getName(), LoginActivity.class.getName(), MainActivity.class.getName()};
        for (int step = 0; step < expected.length; step++) {
            if (step == 1) prefs().putBoolean("isUserRegidtered", true);
            if (step == 2) prefs().putBoolean("isUserLogin", true);
            // A new splash screen at each step, because it routes only while being set up.
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            assertEquals(expected[step], nextStarted(splash).getComponent().getClassName());
        }
    }

    @Test
    public void activationLooksUpTheServerNameAndTheWayInToOtpGoesOnlyOverHttps() throws Exception {
        Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
        // No name is typed: the screen goes on to LoginActivity by itself, so its server lookup
        // must start during setup.
        Intent toLogin = nextStarted(activation);

        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(server.url(), prefs().getString("baseUrl"));
        assertTrue(prefs().hasActivation());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // The intent that LoginActivity started becomes the OTP screen's own intent, so its extras
        // reach that screen unchanged.
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, logIn(login)).setup().get();
        enterPin(otp, lastOtp());
        assertEquals(MainActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
        // Together the two checks require OTP verification over https and no plain-http call at
        // all. The trailing space in "http " keeps lines that say "https" from matching.
        assertTrue(log.toString().contains("company-server: https verifyOtpTechnician"));
        assertFalse(log.toString().contains("company-server: http "));
    }

    @Test
    public void activationRefusesAnEmptyOrUnknownName() throws Exception {
        Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
        // Consumes the start caused by the lookup during setup, so it does not break the
        // assertNull at the end.
        nextStarted(activation);
        EditText name = activation.findViewById(R.id.et_server);

        // An empty name is refused before any server call, so the toast is already there with no
        // waiting.
        name.setText("");
        activation.findViewById(R.id.btnConnect).performClick();
        assertEquals(app.getString(R.string.invalid_server_name), ShadowToast.getTextOfLatestToast());
        // Clears the last toast, so the wait below can only be satisfied by the toast from the
        // second click.
        ShadowToast.reset();

        // An unknown name does reach the server, so its toast arrives on a later looper turn,
        // hence waitFor.
        name.setText("NOSUCH");
        activation.findViewById(R.id.btnConnect).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.invalid_server_name), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("isUserActivated"));
        assertNull(shadowOf(activation).getNextStartedActivity());
    }

    @Test
    public void unreachableServerOffersRetryWithTheSameName() throws Exception {
        // Stopped before the screen is built, so the lookup that setup starts fails and the error
        // dialog appears.
        server.stop();
        Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
        // The progress dialog shows first; the error dialog follows once the call has failed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Server out of reach", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // A new server on the port taken from the http.proxyPort system property, writing to the
        // same log. It is assigned to the inherited field, so later uses refer to the running
        // instance.
        server = new CompanyServer(Integer.getInteger("http.proxyPort"), new PrintStream(log, true));
        server.start();
        // The positive button retries with the name already entered; now that the server is up,
        // the retry reaches LoginActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activation).getComponent().getClassName());
    }

    LoginActivity loginActivity() {
        // Settings are written before the build, so the login screen starts as an activated app
        // would.
        activate();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    Intent logIn() throws Exception {
        return logIn(loginActivity());
    }

    /**
     * Types MOBILE, presses the login button and returns the intent started in response, which the
     * tests expect to be OtpActivity.
     */
    Intent logIn(LoginActivity login) throws Exception {
        ((EditText) login.findViewById(R.id.et_mobile_num)).setText(MOBILE);
        login.findViewById(R.id.fab_login).performClick();
        return nextStarted(login);
    }

    @Test
    public void loginWithTheMobileNumberOpensTheOtpScreen() throws Exception {
        Intent otp = logIn();

        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(MOBILE, otp.getStringExtra("MOBILEDATA"));
        // The default is true, so a missing extra also fails this check.
        assertFalse(otp.getBooleanExtra("isPassword", true));
        assertEquals(TECHNICIAN, prefs().getInt("technicianId"));
        assertTrue(prefs().isUserRegistered());
    }

    @Test
    public void loginRefusesNumbersShorterThanSixDigits() throws Exception {
        LoginActivity login = loginActivity();
        EditText number = login.findViewById(R.id.et_mobile_num);

        // Five digits, one fewer than the minimum of six. IME_ACTION_DONE takes the keyboard path
        // instead of the button.
        number.setText("12345");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(app.getString(R.string.valid_mobile_num), ShadowToast.getTextOfLatestToast());
        assertFalse(login.findViewById(R.id.fab_login).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    String lastOtp() {
        // Keeps the last match, because the log holds every OTP sent during the test; returns null
        // if none was sent. For example, after a resend the log has two codes and the second is
        // returned.
        Matcher matcher = Pattern.compile("your OTP is (\\d+)").matcher(log.toString());
        String otp = null;
        while (matcher.find()) otp = matcher.group(1);
        return otp;
    }

    static void enterPin(OtpActivity activity, String pin) {
        PinView pinView = activity.findViewById(R.id.otp_pin_view);
        // Clears the boxes from last to first before filling them first to last, one character per
        // child. The PinView needs at least pin.length() EditText children, or getChildAt returns
        // null and the cast fails.
        for (int i = pin.length() - 1; i >= 0; i--) ((EditText) pinView.getChildAt(i)).setText("");
        for (int i = 0; i < pin.length(); i++) ((EditText) pinView.getChildAt(i)).setText(pin.substring(i, i + 1));
    }

    @Test
    public void otpIsVerifiedWithTheFcmTokenAndAWrongOneRefused() throws Exception {
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, logIn()).setup().get();
        String code = lastOtp();
        // Changes only the first digit, so the result always differs from the real code: "4821"
        // becomes "1821", and "1234" becomes "2234".
        String wrong = (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);

        enterPin(otp, wrong);
        // Verification answers asynchronously, so the test waits for the refusal toast before
        // checking that nothing started.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(prefs().getBoolean("isUserLogin"));

        enterPin(otp, code);
        assertEquals(MainActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
        assertTrue(prefs().getBoolean("isUserLogin"));
        // The stored fcmKey must equal the token that FirebaseMessaging reports, so the verify
        // call is expected to have stored it.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), prefs().getString("fcmKey"));
    }

    @Test
    public void resendIsOfferedAfterTheTimerAndSendsANewOtp() throws Exception {
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, logIn()).setup().get();
        String first = lastOtp();
        TextView resend = otp.findViewById(R.id.tvResend);
        assertFalse(resend.isEnabled());

        // Moves the main looper's clock forward 61 seconds at once, so the resend timer runs out
        // without real waiting.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(resend.isEnabled());
        resend.performClick();
        // The phrase occurs at two different positions only once a second OTP has been logged.
        waitFor(() -> log.toString().indexOf("your OTP is") != log.toString().lastIndexOf("your OTP is"));
        assertNotEquals(first, lastOtp());
    }
}
