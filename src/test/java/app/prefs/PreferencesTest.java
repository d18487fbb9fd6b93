/*
 * Checks how Preferences derives hasActivation and isUserRegistered from raw keys written with its
 * put methods, and what clearLoginData and clearAllData remove. Each test builds its own
 * Preferences on the Robolectric application, whose stored values start empty for each test.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The keys Activation writes once the server accepted the server name. */
    private void activate(Preferences settings) {
        settings.putString("baseUrl", "http://server.example/");
        settings.putString("activationKey", "STG");
        settings.putString("serverName", "STG");
        settings.putBoolean("isUserActivated", true);
    }

    @Test
    public void activationAndRegistrationFollowTheKeysTheScreensWrite() {
        Preferences settings = new Preferences(app);
        // With nothing written both checks are false, so a missing key counts as false.
        assertFalse(settings.hasActivation());
        assertFalse(settings.isUserRegistered());

        activate(settings);
        // getInstance sees keys written through a separate new Preferences, since both read the
        // same store.
        assertTrue(Preferences.getInstance(app).hasActivation());
        // Clearing only isUserActivated makes hasActivation false even though baseUrl and
        // activationKey are still set.
        settings.putBoolean("isUserActivated", false);
        assertFalse(settings.hasActivation());
        settings.putBoolean("isUserActivated", true);

        // Login and OTP write the key spelt so.
        settings.putBoolean("isUserRegidtered", true);
        settings.putInt("technicianId", 42);
        assertTrue(settings.isUserRegistered());
        // getToken returns the int stored under technicianId, 42 here.
        assertEquals(42, settings.getToken());
        // An unset string key reads back as the empty string, not null.
        assertEquals("", settings.getString("technicianName"));
    }

    @Test
    public void logoutKeepsTheActivationAndDisconnectClearsAll() {
        Preferences settings = new Preferences(app);
        activate(settings);
        settings.putBoolean("isUserRegidtered", true);
        settings.putBoolean("isUserLogin", true);

        // clearLoginData drops isUserRegidtered and isUserLogin but leaves the activation keys in
        // place.
        settings.clearLoginData();
        assertFalse(settings.isUserRegistered());
        assertFalse(settings.getBoolean("isUserLogin"));
        assertTrue(settings.hasActivation());

        // clearAllData removes the activation keys too, so baseUrl then reads as "".
        settings.clearAllData();
        assertFalse(settings.hasActivation());
        assertEquals("", settings.getString("baseUrl"));
    }
}
