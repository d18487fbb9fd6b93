/*
 * Checks BaseActivity through an empty subclass that Robolectric builds after the saved settings
 * mark the app activated and registered, with French as the language. It shows the progress
 * dialog, calls clearLocalData, and expects the dialog closed, a no-internet toast and the
 * activation and registration keys still set. tearDown restores the JVM default Locale captured
 * when the test object was built, so a language switch here does not carry into other tests.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.stgmobile.stgtechnicien.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();

    /**
     * Extends BaseActivity with no members so the base class's own lifecycle and helpers run
     * unchanged; it must be public and static for Robolectric to instantiate it.
     */
    public static class Screen extends BaseActivity {
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /** A screen opens in the saved language; offline it stops loading and keeps the session. */
    @Test
    public void screensUseTheSavedLanguageAndKeepTheSessionOffline() {
        Preferences settings = new Preferences(app);
        settings.putString("appLanguage", "fr");
        settings.putString("baseUrl", "http://server.example/");
        settings.putString("activationKey", "STG");
        settings.putBoolean("isUserActivated", true);
        // The registration key is spelt isUserRegidtered, the one that isUserRegistered reads.
        settings.putBoolean("isUserRegidtered", true);

        // setup drives the activity through create, start and resume, and the locale check then
        // confirms that the configuration took the saved language.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("fr", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());

        screen.showProgress();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Robolectric gives the screen no network connection, so clearLocalData takes its offline
        // path.
        screen.clearLocalData();
        assertFalse(progress.isShowing());
        assertEquals(screen.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.hasActivation());
        assertTrue(settings.isUserRegistered());
    }
}
