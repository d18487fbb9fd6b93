/*
 * Checks the task statistics tab against tasks written straight into the local database after
 * login, with the server stopped so that only those rows count. Each store call inserts a task and
 * records its estimated time in a list, from which the expected count for any window is worked out
 * again. Static helpers here build the main screen on a tab, open the calendar filter dialog, fill
 * in the custom range picker and idle the main looper after each click; ExpenseFragmentTest uses
 * them as well. The date helpers use the JVM's default time zone and locale, which two tests
 * change and then restore.
 */
package com.welratec.technician.ui.fragment;

import static com.welratec.technician.ui.activity.startup.StartupTest.loggedIn;
import static com.welratec.technician.ui.activity.startup.StartupTest.nextStarted;
import static com.welratec.technician.ui.activity.startup.StartupTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import app.api.ServerCase;
import app.task.Task;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.startup.MainActivity;
import com.welratec.technician.ui.activity.task.TaskListActivity;

import companyserver.CompanyServer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The task statistics tab: the period's counts by status, its filters and its panels. */
public class TaskFragmentTest extends ServerCase {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600_000L;
    private MainActivity main;
    /**
     * Starts at 1000 and rises by one for each stored task, so every row gets its own id.
     */
    private int taskId = 1000;
    /** The estimated times of the technician's stored tasks. */
    private final List<Long> mine = new ArrayList<>();

    /** Sunday 00:00 of this week, as the tab's week runs Sunday to Saturday. */
    static long weekStart() {
        // Calendar.set(DAY_OF_WEEK) resolves within the week as the default locale defines it, so
        // under a Monday-first locale this would return the following Sunday. Callers that switch
        // the locale therefore take this value first.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(today(0));
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return calendar.getTimeInMillis();
    }

    /** A day of this week other than today. */
    static long otherDayOfWeek() {
        // If today is Sunday, the week starts today, so Monday, today(1), is used instead. On any
        // other day, the Sunday that began the week is returned.
        return weekStart() == today(0) ? today(1) : weekStart();
    }

    /** A logged-in technician with a new database, the server out of reach: only the stored rows count. */
    static void logInOffline(Context app, CompanyServer server) throws Exception {
        loggedIn(app, server.url());
        // Stopping the server right after login leaves the tab nothing to fetch, so its counts
        // come only from the stored rows.
        server.stop();
    }

    /** Opens the tab at the index of the main screen. */
    static MainActivity openTab(int index) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(index).select();
        // The calendar icon being found signals that the selected tab's view is built.
        waitFor(() -> main.findViewById(R.id.iv_calendar) != null);
        return main;
    }

    /** Picks an option of the filter dialog. */
    static void filter(Activity main, int optionId) {
        tap(main.findViewById(R.id.iv_calendar));
        // Relies on the filter dialog being the most recent dialog, which holds right after the
        // icon is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(optionId));
    }

    static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, so the checks that follow see its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the custom range picker's from and to dates and confirms them. */
    static void pickRange(Calendar from, Calendar to) {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // Views are gathered in tree order. The first DatePicker and the first TimePicker found
        // take the from date, and the second of each takes the to date. A third picker of either
        // kind would overrun the two-element array.
        collect(picker.getWindow().getDecorView(), views);
        Calendar[] dates = {from, to};
        int date = 0, time = 0;
        for (View view : views) {
            if (view instanceof DatePicker) {
                Calendar c = dates[date++];
                ((DatePicker) view).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            } else if (view instanceof TimePicker) {
                Calendar c = dates[time++];
                ((TimePicker) view).setHour(c.get(Calendar.HOUR_OF_DAY));
                ((TimePicker) view).setMinute(c.get(Calendar.MINUTE));
            }
        }
        // Confirms with the positive button, where the tab either accepts or refuses the range.
        tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        // The walk does not descend into pickers, so only the pickers themselves are collected and
        // not the views inside them.
        if (view instanceof ViewGroup && !(view instanceof DatePicker) && !(view instanceof TimePicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    /** The first and last millisecond of the month at the offset from this one. */
    static long[] month(int offset) {
        Calendar calendar = at(today(0));
        // Moving to day 1 before adding months keeps the start on the first of the month. With
        // offset -1, for example, the window runs from the first of last month to one millisecond
        // before the first of this month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, offset);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);
        return new long[]{start, calendar.getTimeInMillis() - 1};
    }

    /** How many of the technician's stored tasks fall between the two times. */
    private String countIn(long from, long to) {
        // Both ends are inclusive, which matches windows that end one millisecond before the next
        // period starts.
        return String.valueOf(mine.stream().filter(time -> time >= from && time <= to).count());
    }

    static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private void store(int technicianId, int status, long estimated) throws Exception {
        Task task = new Task();
        task.setTaskId(taskId++);
        task.setTechnicianId(technicianId);
        task.setTaskStatus(status);
        task.setEstimatedTaskTime(estimated);
        // Started, so the start-of-day check does not mark an upcoming task missed.
        task.setTaskStartTime(estimated);
        // Only this technician's tasks are recorded, since only they should appear in the counts.
        if (technicianId == TECHNICIAN) mine.add(estimated);
        AppDatabase db = AppDatabase.getDatabase(app);
        // Runs on a worker thread because Room refuses main-thread queries by default; get() waits
        // for the insert to finish.
        Executors.newSingleThreadExecutor().submit(() -> db.taskDao().insert(task)).get();
    }

    /** Today: upcoming 1, completed 2, incomplete 3; elsewhere in the week 4 missed; outside it, or another technician's, none. */
    @Before
    public void storeTasksAndOpenTheTab() throws Exception {
        logInOffline(app, server);
        // Statuses 0, 1 and 4 count as upcoming, completed and incomplete, so today gets one 0,
        // two 1s and three 4s, placed at 9:00 to 14:00.
        int[] statuses = {0, 1, 1, 4, 4, 4};
        for (int i = 0; i < statuses.length; i++) store(TECHNICIAN, statuses[i], today(0) + (9 + i) * HOUR);
        // These four status-2 tasks are the week's missed ones, placed at 1:00 to 4:00 on another
        // day of the week.
        for (int i = 1; i <= 4; i++) store(TECHNICIAN, 2, otherDayOfWeek() + i * HOUR);
        store(TECHNICIAN, 1, weekStart() - 1);
        // Exactly seven days after the week starts, the first millisecond of next week, so this
        // task falls outside the week's window.
        store(TECHNICIAN, 2, weekStart() + 7 * 24 * HOUR);
        store(TECHNICIAN + 1, 1, today(0) + 10 * HOUR);
        main = openTab(0);
        // Six tasks today plus four elsewhere in the week give the total of 10.
        showsCounts("10 1 2 3 4");
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Total, upcoming, completed, incomplete and missed as the panels show them. */
    private String counts() {
        return text(R.id.tv_total_task) + " " + text(R.id.tv_total_upcoming_task) + " " + text(R.id.tv_total_completed_task)
                + " " + text(R.id.tv_total_in_complete_task) + " " + text(R.id.tv_total_missed_task);
    }

    private void showsCounts(String expected) throws InterruptedException {
        try {
            waitFor(() -> expected.equals(counts()));
        } catch (AssertionError e) {
            assertEquals(expected, counts());
        }
    }

    /** The stacked values of the chart's bar at the index. */
    static float[] bar(Activity main, int index) {
        BarChart chart = main.findViewById(R.id.barChart);
        // Each entry is one stacked bar, and its y values are in stack order.
        return chart.getData().getDataSets().get(0).getEntries().get(index).getYVals();
    }

    @Test
    public void theWeekByDefaultAndTodayFromTheFilterCountOnlyTheirTasks() throws Exception {
        assertEquals(app.getString(R.string.this_week), text(R.id.tv_toolbar_title));
        assertEquals("no add action on the tab", View.GONE, main.findViewById(R.id.iv_add_task).getVisibility());
        // One bar a weekday from Sunday, stacked upcoming, completed, incomplete, missed.
        assertArrayEquals(new float[]{1, 2, 3, 0}, bar(main, at(today(0)).get(Calendar.DAY_OF_WEEK) - 1), 0);
        assertArrayEquals(new float[]{0, 0, 0, 4}, bar(main, at(otherDayOfWeek()).get(Calendar.DAY_OF_WEEK) - 1), 0);

        filter(main, R.id.tv_today);
        assertEquals(app.getString(R.string.today), text(R.id.tv_toolbar_title));
        showsCounts("6 1 2 3 0");

        filter(main, R.id.tv_week);
        showsCounts("10 1 2 3 4");

        // Today's counts, chosen before, no longer show when the table changes.
        List<String> totals = shown(main, R.id.tv_total_task);
        // Adds one missed task elsewhere in the week and one upcoming task today. The week's total
        // becomes 11 after the first insert and 12 after the second, while today's total would
        // read 7, so only 11 and 12 may appear. Upcoming rises from 1 to 2 and missed from 4 to 5.
        store(TECHNICIAN, 2, otherDayOfWeek() + 5 * HOUR);
        store(TECHNICIAN, 0, today(0) + 20 * HOUR);
        showsCounts("12 2 2 3 5");
        assertTrue(totals.toString(), List.of("11", "12").containsAll(totals));
    }

    /** Every text the view is given from now on. */
    static List<String> shown(Activity main, int id) {
        List<String> texts = new ArrayList<>();
        ((TextView) main.findViewById(id)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // afterTextChanged fires once for each change with the full new text, so the list
            // records, in order, every value the view showed.
            @Override public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });
        return texts;
    }

    /** Where weeks start on Monday, a custom Sunday-to-Saturday range is still that week. */
    @Test
    public void aCustomSundayToSaturdayRangeIsThatWeekWhereWeeksStartOnMonday() throws Exception {
        // Taken before the locale switch, so it is still the Sunday of the default locale's week.
        long sunday = weekStart();
        filter(main, R.id.tv_today);
        // Filtering to today first means the week's counts below must come from the custom range
        // and not from the starting state.
        showsCounts("6 1 2 3 0");
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.UK);
            filter(main, R.id.tv_custom);
            // The end is one minute before next Sunday, the last minute the pickers can express.
            pickRange(at(sunday), at(sunday + 7 * 24 * HOUR - 60_000));
            showsCounts("10 1 2 3 4");
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Across the autumn clock change a custom range's days are labelled once each. */
    @Test
    public void aRangeOverTheClockChangeLabelsEachDayOnce() throws Exception {
        TimeZone before = TimeZone.getDefault();
        try {
            // In this zone the autumn clock change makes one day inside the chosen range 25 hours
            // long.
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            Calendar from = Calendar.getInstance();
            from.clear();
            from.set(2026, Calendar.OCTOBER, 28, 0, 0);
            Calendar to = Calendar.getInstance();
            to.clear();
            to.set(2026, Calendar.NOVEMBER, 3, 23, 59);
            filter(main, R.id.tv_custom);
            pickRange(from, to);
            BarChart chart = main.findViewById(R.id.barChart);
            List<String> labels = new ArrayList<>();
            // Seven days give labels at indexes 0 to 6. Index 7 must be empty, so no day is
            // repeated and none spills into an extra slot.
            for (int i = 0; i < 8; i++) labels.add(chart.getXAxis().getFormattedLabel(i));
            assertEquals(List.of("28/10", "29/10", "30/10", "31/10", "01/11", "02/11", "03/11", ""), labels);
        } finally {
            TimeZone.setDefault(before);
        }
    }

    /** Picks yesterday, this month and last month in turn: each shows its title and the value expected for its window. */
    static void otherPeriods(Activity main, int valueId, Function<long[], String> expected) throws InterruptedException {
        int[] options = {R.id.tv_yesterday, R.id.tv_month, R.id.tv_last_month};
        int[] titles = {R.string.yesterday, R.string.this_month, R.string.last_month};
        // Yesterday runs from its start to one millisecond before today starts; the two months
        // come from month(0) and month(-1).
        long[][] windows = {{today(-1), today(0) - 1}, month(0), month(-1)};
        for (int i = 0; i < options.length; i++) {
            filter(main, options[i]);
            assertEquals(main.getString(titles[i]), ((TextView) main.findViewById(R.id.tv_toolbar_title)).getText().toString());
            // The caller's function works out the expected value for this window before the wait
            // for the view to show it.
            String value = expected.apply(windows[i]);
            waitFor(() -> value.equals(((TextView) main.findViewById(valueId)).getText().toString()));
        }
    }

    @Test
    public void yesterdayThisMonthAndLastMonthCountTheirTasks() throws Exception {
        store(TECHNICIAN, 1, today(-1) + 10 * HOUR);
        // Mid last month, so the task lands in the last-month window whatever that month's length.
        store(TECHNICIAN, 2, month(-1)[0] + 14 * 24 * HOUR + 10 * HOUR);

        otherPeriods(main, R.id.tv_total_task, window -> countIn(window[0], window[1]));
    }

    @Test
    public void aCustomRangeOver31DaysIsRefusedAndOneDayIsCounted() throws Exception {

        filter(main, R.id.tv_custom);
        // Forty days exceed the 31-day limit.
        pickRange(at(today(-40)), at(today(0)));
        assertEquals(app.getString(R.string.date_difference_cannot_more_then_31_days), ShadowToast.getTextOfLatestToast());
        showsCounts("10 1 2 3 4");
        // The refused range changes neither the period, its labels nor the panels' range.
        assertEquals(app.getString(R.string.this_week), text(R.id.tv_toolbar_title));
        // A non-empty seventh label shows that the chart still carries the week's seven days.
        assertTrue(((BarChart) main.findViewById(R.id.barChart)).getXAxis().getFormattedLabel(6).length() > 0);
        tap(main.findViewById(R.id.panel_total_task));
        assertEquals(weekStart(), nextStarted(main).getLongExtra("starttime", 0), 999);

        // No filter tap comes first: pickRange takes the latest dialog, which is still the range
        // picker. A range from today's start to 23:59 covers exactly one day.
        pickRange(at(today(0)), at(today(1) - 60_000));
        assertEquals(app.getString(R.string.custom), text(R.id.tv_toolbar_title));
        showsCounts("6 1 2 3 0");
    }

    @Test
    public void statusPanelsOpenTheTaskListOfTheirStatusInThePeriod() throws Exception {
        int[] panels = {R.id.panel_total_task, R.id.panelUpcoming, R.id.panelCompleted, R.id.panelInCompleted, R.id.panelMissed};
        // Status codes expected in the list intent: -1 for the total panel, then 0, 1, 4 and 2 for
        // upcoming, completed, incomplete and missed, as stored in setup.
        int[] statuses = {-1, 0, 1, 4, 2};

        for (int i = 0; i < panels.length; i++) {
            tap(main.findViewById(panels[i]));
            Intent list = nextStarted(main);
            assertEquals(TaskListActivity.class.getName(), list.getComponent().getClassName());
            // The default of 9 matches no status, so a missing extra fails the check.
            assertEquals(statuses[i], list.getIntExtra("taskStatus", 9));
            assertEquals(app.getString(R.string.this_week), list.getStringExtra("dayTitle"));
            assertEquals(weekStart(), list.getLongExtra("starttime", 0), 999);
            // One millisecond before next week's Sunday.
            assertEquals(weekStart() + 7 * 24 * HOUR - 1, list.getLongExtra("endtime", 0), 999);
        }

        filter(main, R.id.tv_today);
        showsCounts("6 1 2 3 0");
        tap(main.findViewById(R.id.panelMissed));
        // Today has no missed tasks, so the panel shows a toast instead of opening a list.
        assertEquals(app.getString(R.string.no_missed_task_available), ShadowToast.getTextOfLatestToast());
    }
}
