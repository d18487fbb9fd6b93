/*
 * Computes day boundaries and formats timestamps in the device's default zone and locale.
 * getDayBounds gives a day's first and last second, and getShiftedMillis pushes an end forward by
 * half a range unless the "noShift" preference is set. getDateRange and getShiftTimes combine the
 * two, so yesterday stays the working day until its shifted end has passed. Time formatting
 * follows the "timeFormat" preference through AppUtils.getTimeFormatPattern.
 */
package app.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.prefs.Preferences;

public class DateTimeUtils {
    /**
     * Milliseconds keep their current value, unlike getEndOfDayMillis, which sets them to zero.
     */
    public static long getTodayEndMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTimeInMillis();
    }

    /**
     * dayOffset counts days from today, so -1 gives yesterday at 23:59:59.000; getActualMaximum
     * supplies 23, 59 and 59.
     */
    public static long getEndOfDayMillis(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String formatMillisWithPattern(String pattern, long millis) {
        // SimpleDateFormat formats a Number as epoch milliseconds, so the boxed long is accepted
        // in the same way as a Date.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(Long.valueOf(millis));
    }

    public static String formatDate(String pattern, long millis) {
        return formatMillisWithPattern(pattern, millis);
    }

    public static String formatDayMonthYear(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDateWithPattern(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatMonth(long millis) {
        return new SimpleDateFormat("MM", Locale.getDefault()).format(new Date(millis));
    }

    // Moves the end forward by half of the range unless shifting is turned off
    public static long getShiftedMillis(Context context, long startMillis, long endMillis) {
        // Example: day bounds of 00:00:00.000 to 23:59:59.000 span 86,399,000 ms. Half of that is
        // 43,199,500 ms, so the end moves to 11:59:58.500 on the next day.
        return Preferences.getInstance(context).getBoolean("noShift") ? endMillis : endMillis + (Math.abs(endMillis - startMillis) / 2);
    }

    /**
     * With shifting on, yesterday's bounds are returned until about 11:59:58 today, and today's
     * bounds after that. With "noShift" set, yesterday's end has already passed, so today's bounds
     * are always returned.
     */
    public static long[] getDateRange(Context context) {
        Calendar yesterdayCalendar = Calendar.getInstance();
        yesterdayCalendar.add(Calendar.DATE, -1);
        Calendar currentCalendar = Calendar.getInstance();
        // Yesterday still counts while its shifted end lies in the future
        long dayMillis = getShiftedMillis(context, getDayBounds(context, yesterdayCalendar.getTimeInMillis())[0],
                getDayBounds(context, yesterdayCalendar.getTimeInMillis())[1]) > System.currentTimeMillis()
                ? yesterdayCalendar.getTimeInMillis() : currentCalendar.getTimeInMillis();
        return getDayBounds(context, dayMillis);
    }

    /**
     * The working day's start and its end moved on by the shift, as the task log and the map
     * read them.
     */
    public static long[] getShiftTimes(Context context) {
        long[] range = getDateRange(context);
        return new long[]{range[0], getShiftedMillis(context, range[0], range[1])};
    }

    /**
     * Returns the start (00:00:00.000) and end (last second, .000) of the day containing millis,
     * in the default time zone.
     */
    public static long[] getDayBounds(Context context, long millis) {
        long[] bounds = new long[2];
        Calendar referenceCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        referenceCalendar.setTimeInMillis(millis);
        startCalendar.setTimeInMillis(millis);
        endCalendar.setTimeInMillis(millis);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        endCalendar.set(Calendar.HOUR_OF_DAY, referenceCalendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        endCalendar.set(Calendar.MINUTE, referenceCalendar.getActualMaximum(Calendar.MINUTE));
        endCalendar.set(Calendar.SECOND, referenceCalendar.getActualMaximum(Calendar.SECOND));
        endCalendar.set(Calendar.MILLISECOND, 0);
        bounds[0] = startCalendar.getTimeInMillis();
        bounds[1] = endCalendar.getTimeInMillis();
        return bounds;
    }

    /**
     * Milliseconds are kept from the current time, unlike getStartOfDayMillis, which sets them to
     * zero.
     */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getStartOfDayMillis(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Today's start, 00:00:00.000. */
    public static long getFromDate() {
        return getStartOfDayMillis(0);
    }

    /** Today's last second, 23:59:59.000. */
    public static long getToDate() {
        return getEndOfDayMillis(0);
    }

    public static String formatTime(long millis, Context context) {
        // Asks for the pattern with seconds, so timeFormat 1 gives "HH:mm" and any other value
        // gives "hh:mm a".
        return new SimpleDateFormat(AppUtils.getTimeFormatPattern(Preferences.getInstance(context).getInt("timeFormat"), true), Locale.getDefault()).format(Long.valueOf(millis));
    }

    /**
     * "EE" gives the short weekday name in the default locale.
     */
    public static String formatWeekday(long millis) {
        return new SimpleDateFormat("EE", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatWeekdayOf(Calendar calendar) {
        return new SimpleDateFormat("EE", Locale.getDefault()).format(calendar.getTime());
    }
}
