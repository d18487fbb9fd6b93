/*
 * Checks DateTimeUtils' day boundaries. A day runs from local midnight to one second before the
 * next midnight, and the working day can be a shifted one or, when the "noShift" preference is
 * set, the plain calendar day. The default time zone is swapped to UTC before each test and
 * restored afterwards, so the expected values can be built with whole 24-hour steps from a
 * Calendar midnight.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsTest {
    /**
     * 86,400,000 ms. The long literal keeps the product from being computed in int.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The zone that was the default before the test, kept so tearDown can put it back.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        // A zone without daylight saving, so every day lasts 24 hours.
        zone = TimeZone.getDefault();
        // Changing the JVM-wide default also affects every Calendar and DateTimeUtils call made
        // afterwards in this test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        // Restoring the default keeps the UTC setting from leaking into other test classes that
        // run in the same JVM.
        TimeZone.setDefault(zone);
    }

    /** The statistics' "today" and "yesterday": midnight to the day's last second. */
    @Test
    public void todayAndYesterdayRunFromMidnightToTheLastSecond() {
        // Builds today's local midnight by hand, as the reference that every expected bound below
        // is offset from.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();

        assertEquals(today, DateTimeUtils.getStartOfDayMillis(0));
        // The end of the day sits 1000 ms short of the next midnight, at 23:59:59.000.
        assertEquals(today + DAY - 1000, DateTimeUtils.getEndOfDayMillis(0));
        assertEquals(today - DAY, DateTimeUtils.getStartOfDayMillis(-1));
        assertEquals(today - 1000, DateTimeUtils.getEndOfDayMillis(-1));
        // the task screen's list of the day and the day around any moment agree with them
        assertEquals(today, DateTimeUtils.getFromDate());
        assertEquals(today + DAY - 1000, DateTimeUtils.getToDate());
        // A moment at 05:00 yesterday yields yesterday's bounds, from midnight to 23:59:59.
        assertArrayEquals(new long[]{today - DAY, today - 1000},
                DateTimeUtils.getDayBounds(app, today - DAY + 5 * 60 * 60 * 1000L));
    }

    /**
     * The working day of the task log and the map: yesterday while its end, moved on by half a
     * day, lies ahead, else today; without shifts the end stays.
     */
    @Test
    public void theWorkingDayIsMovedOnByHalfADayUnlessShiftsAreOff() {
        long today = DateTimeUtils.getStartOfDayMillis(0);
        // Yesterday's end (today - 1000) moved on by half of (DAY - 1000), which is 43,199,500 ms.
        // That lands at 11:59:59.5 today.
        long yesterdayShiftEnd = today - 1000 + (DAY - 1000) / 2;
        // Before that moment the working day is still yesterday; from it onwards it is today.
        long start = System.currentTimeMillis() < yesterdayShiftEnd ? today - DAY : today;

        assertArrayEquals(new long[]{start, start + DAY - 1000}, DateTimeUtils.getDateRange(app));
        // getShiftTimes keeps the same start but pushes the end on by the same half day as above.
        assertArrayEquals(new long[]{start, start + DAY - 1000 + (DAY - 1000) / 2}, DateTimeUtils.getShiftTimes(app));

        // Written through the Preferences singleton. After this, both ranges fall back to today's
        // plain bounds whatever the current time is.
        Preferences.getInstance(app).putBoolean("noShift", true);
        assertArrayEquals(new long[]{today, today + DAY - 1000}, DateTimeUtils.getDateRange(app));
        assertArrayEquals(new long[]{today, today + DAY - 1000}, DateTimeUtils.getShiftTimes(app));
    }
}
