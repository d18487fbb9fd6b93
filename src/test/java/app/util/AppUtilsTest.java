/*
 * Checks that AppUtils reads the time format stored under "timeFormat" (0 or 1) both to answer
 * whether the clock is 24-hour and to pick a time pattern, whether the stored value is read with
 * getString or getValue.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Login stores the server's time_format as 0 for 12 hours and 1 for 24 hours. */
    @Test
    public void timesFollowTheFormatLoginStored() {
        // Preferences is built on the test application, so AppUtils.is24HourFormat(app) reads the
        // same store this test writes.
        Preferences settings = new Preferences(app);

        settings.putInt("timeFormat", 0);
        assertFalse(AppUtils.is24HourFormat(app));
        // With 0 stored, passing true appends the " a" marker to the 12-hour pattern, while false
        // gives the bare "hh:mm".
        assertEquals("hh:mm a", AppUtils.getTimeFormatPattern(settings.getString("timeFormat"), true));
        assertEquals("hh:mm", AppUtils.getTimeFormatPattern(settings.getValue("timeFormat"), false));

        settings.putInt("timeFormat", 1);
        assertTrue(AppUtils.is24HourFormat(app));
        // With 1 stored, the boolean makes no difference: both calls give "HH:mm".
        assertEquals("HH:mm", AppUtils.getTimeFormatPattern(settings.getString("timeFormat"), true));
        assertEquals("HH:mm", AppUtils.getTimeFormatPattern(settings.getValue("timeFormat"), false));
    }
}
