/*
 * Exercises the add-leave form, the leave list and the holiday list, each built as a Robolectric
 * activity against ServerCase's server. Preferences set the technician, the working days and the
 * shift rules that the form checks. Every database call runs through off on one background thread,
 * and waitFor idles the main looper until a condition holds. Dates are given as days from today:
 * day() feeds the picker and midnight() gives the values the form stores, so the checks hold
 * whatever the run date.
 */
package com.welratec.technician.ui.activity.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.roomdatabase.AppDatabaseTest;
import com.welratec.technician.ui.activity.holiday.HolidayListActivity;
import com.welratec.technician.ui.activity.startup.StartupTest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import leave.Leave;

import notification.NotificationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ServerCase;
import app.prefs.Preferences;
import app.util.DateTimeUtils;

/**
 * Apply for leave, the leave lists and the holidays, each through its screen as the app starts it,
 * against the replacement server (technician 7).
 */
public class LeaveScreensTest extends ServerCase {
    /**
     * One thread runs every database call in submission order, away from the main looper.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private Context context;
    private Preferences settings;
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        context = org.robolectric.RuntimeEnvironment.getApplication();
        AppDatabaseTest.forgetDatabase();
        db = AppDatabase.getDatabase(context);
        settings = new Preferences(context);
        settings.putInt("technicianId", 7);
        // All seven days are working days, so no picked day is refused unless a test narrows this
        // list.
        settings.putString("workingDays", "1,2,3,4,5,6,7");
        // No shift limit applies until invalidRangesAreRefused turns this off and sets
        // shiftValidTo.
        settings.putBoolean("noShift", true);
        off(() -> {
            // Raw SQL gives the form a leave type named Casual leave, which the online test
            // expects selected.
            db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO leave_type (id, name) VALUES (1, 'Casual leave')");
            // Callable must return a value, and this statement has none.
            return null;
        });
    }

    @After
    public void tearDown() {
        db.close();
        // shutdown lets calls already queued finish but accepts no new ones.
        io.shutdown();
    }

    /**
     * Blocks until the call finishes; a failure comes back wrapped in an ExecutionException.
     */
    private <T> T off(Callable<T> call) throws Exception {
        return io.submit(call).get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Idles at least once: ButterKnife's click debounce is lifted by a task on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // At most 400 rounds of 25 ms, about 10 seconds, idling the main looper after each sleep;
        // the final assertion fails the test if the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity manager reports no connection, which is
        // how these tests go offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static Calendar day(int daysFromToday) {
        // The current time of day is kept; only the date moves.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return day;
    }

    private static long midnight(int daysFromToday) {
        Calendar day = day(daysFromToday);
        Calendar start = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond, so the result is local midnight
        // in the default time zone; a call at 14:35 with 3 gives 00:00 three dates on.
        start.clear();
        start.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return start.getTimeInMillis();
    }

    private static void collectDatePickers(View view, List<DatePicker> found) {
        // Walks the view tree depth first and collects every DatePicker.
        if (view instanceof DatePicker) {
            found.add((DatePicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDatePickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Opens a date field's picker, picks the day and presses its done button. */
    private static void pick(Activity screen, int field, int daysFromToday) {
        screen.findViewById(field).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<DatePicker> pickers = new ArrayList<>();
        // The picker is found by walking the dialog's decor view, and the first one found is used.
        collectDatePickers(dialog.getWindow().getDecorView(), pickers);
        Calendar day = day(daysFromToday);
        pickers.get(0).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the done button posts, so on return the field shows the result or
        // the refusal toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AddLeaveActivity openAddLeave() throws InterruptedException {
        AddLeaveActivity screen = Robolectric.buildActivity(AddLeaveActivity.class).setup().get();
        // Two spinner entries show the leave types have loaded, so the form is filled only after
        // that.
        waitFor(() -> screen.spinnerLeaveCategory.getCount() == 2);
        return screen;
    }

    private void fillForm(AddLeaveActivity screen, int from, int to) {
        pick(screen, R.id.tv_from_date, from);
        pick(screen, R.id.tv_to_date, to);
        screen.edtReason.setText("Family visit");
    }

    private void assertRefused(AddLeaveActivity screen, String message) throws Exception {
        screen.ivAddLeave.performClick();
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // Refused means the expected toast, the screen still open and no new row; the limit is one
        // because invalidRangesAreRefused stores a leave beforehand.
        assertTrue(off(() -> db.leaveDao().getAllLeaves()).size() <= 1);
    }

    /**
     * Online, the leave goes to the server with from before to, and the server's leave is stored
     * synced, its days counted as the app counts them: Friday to Sunday, with the server's
     * technician off on Saturday, is two days.
     */
    @Test
    public void applyingOnlineSendsTheLeaveAndStoresTheServersCopy() throws Exception {
        // Dropping 7, Calendar.SATURDAY, makes Saturday the one non-working day.
        settings.putString("workingDays", "1,2,3,4,5,6");
        int friday = 20;
        while (day(friday).get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) friday++;
        AddLeaveActivity screen = openAddLeave();
        fillForm(screen, friday, friday + 2);
        assertEquals("Casual leave", ((leave.LeaveType) screen.spinnerLeaveCategory.getSelectedItem()).getName());
        screen.ivAddLeave.performClick();
        // The screen finishes only once the leave is accepted.
        waitFor(screen::isFinishing);

        List<Leave> stored = off(() -> db.leaveDao().getAllLeaves());
        assertEquals(1, stored.size());
        assertEquals(midnight(friday), stored.get(0).getFromDate());
        assertEquals(midnight(friday + 2), stored.get(0).getToDate());
        assertEquals(2, stored.get(0).getTotalDays());
        // A positive id and the synced flag show that the row is the server's copy rather than an
        // unsent local one.
        assertTrue(stored.get(0).getId() > 0);
        assertTrue(stored.get(0).isSynced());
        assertEquals(context.getString(R.string.leave_added_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** Offline, each leave is stored unsent under its own id; the leave sync then sends both. */
    @Test
    public void leavesAppliedOfflineAreStoredApartAndTheSyncSendsThem() throws Exception {
        goOffline();
        // Days 20 and 23 each make a one-day leave.
        for (int day : new int[]{20, 23}) {
            AddLeaveActivity screen = openAddLeave();
            fillForm(screen, day, day);
            screen.ivAddLeave.performClick();
            waitFor(screen::isFinishing);
        }

        List<Leave> unsent = off(() -> db.leaveDao().getUnsyncedLeaves());
        // The two leaves stay separate rows, each counting one day.
        assertEquals(2, unsent.size());
        assertEquals(1, unsent.get(0).getTotalDays());
        StartupTest.startWorkManager(context);
        NotificationHelper.refresh(context);
        // The sync stores the server's leaves last: its 401 and 402 and the two, under the server's ids.
        waitFor(() -> sentLeaves() == 4);
    }

    /** Over the spring clock change, a leave counts each of its days. */
    @Test
    public void aLeaveOverTheClockChangeCountsEachDay() throws Exception {
        // The default time zone is restored in finally, so later tests see the usual one.
        TimeZone before = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            int change = 1;
            while (midnight(change + 1) - midnight(change) != 23 * 3_600_000L) change++;
            goOffline();
            AddLeaveActivity screen = openAddLeave();
            fillForm(screen, change - 1, change + 1);
            screen.ivAddLeave.performClick();
            waitFor(screen::isFinishing);
            assertEquals(3, off(() -> db.leaveDao().getAllLeaves()).get(0).getTotalDays());
        } finally {
            TimeZone.setDefault(before);
        }
    }

    /** Text pasted into the reason loses only its disallowed characters. */
    @Test
    public void aPastedReasonKeepsAllButItsDisallowedCharacters() throws Exception {
        AddLeaveActivity screen = openAddLeave();
        screen.edtReason.setText("Doctor's visit");
        // Only the apostrophe is removed; the rest of the text is kept.
        assertEquals("Doctors visit", screen.edtReason.getText().toString());
    }

    private long sentLeaves() {
        try {
            // Only rows that are both synced and carry a positive id count as sent. The checked
            // exception from off is rethrown as an AssertionError because the wait condition
            // cannot throw it.
            return off(() -> db.leaveDao().getAllLeaves()).stream().filter(leave -> leave.isSynced() && leave.getId() > 0).count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Non-working days and holidays cannot be picked; the field keeps its earlier date. */
    @Test
    public void nonWorkingDaysAndHolidaysAreRefused() throws Exception {
        String weekday = String.valueOf(day(20).get(Calendar.DAY_OF_WEEK));
        // Removes the weekday of day 20 wherever it sits in the list. For 7, "7," matches nothing
        // and ",7" leaves "1,2,3,4,5,6"; for 1, "1," leaves "2,3,4,5,6,7".
        settings.putString("workingDays", "1,2,3,4,5,6,7".replace(weekday + ",", "").replace("," + weekday, ""));
        // The holiday is stored an hour after midnight of day 21, yet day 21 is refused below, so
        // the holiday is matched by its day rather than its exact time.
        settings.putString("holidays", String.valueOf(midnight(21) + 3_600_000L));
        AddLeaveActivity screen = openAddLeave();

        pick(screen, R.id.tv_from_date, 20);
        assertEquals(context.getString(R.string.selected_day_is_weekend), ShadowToast.getTextOfLatestToast());
        // A refused pick leaves the field as it was, empty.
        assertEquals("", screen.tvFromDate.getText().toString());
        pick(screen, R.id.tv_from_date, 21);
        assertEquals(context.getString(R.string.selected_day_is_holiday), ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.tvFromDate.getText().toString());
        // Day 22 falls on a different weekday from day 20 and is not a holiday, so it is accepted.
        pick(screen, R.id.tv_from_date, 22);
        assertEquals(DateTimeUtils.formatDate("dd-MM-yyyy", midnight(22)), screen.tvFromDate.getText().toString());
    }

    /** A to date before the from date, a range touching a stored leave, and dates past the shift are refused. */
    @Test
    public void invalidRangesAreRefused() throws Exception {
        Leave existing = new Leave();
        existing.setId(401);
        existing.setFromDate(midnight(10));
        existing.setToDate(midnight(11));
        // A stored leave on days 10 and 11 for the overlap check.
        off(() -> db.leaveDao().insert(existing));
        AddLeaveActivity screen = openAddLeave();

        fillForm(screen, 15, 16);
        // Moving the from date to 18 puts it after the to date of 16.
        pick(screen, R.id.tv_from_date, 18);
        assertRefused(screen, context.getString(R.string.to_date_must_be_greater_then_from_date));

        // Days 9 to 10 touch the stored leave on day 10.
        fillForm(screen, 9, 10);
        assertRefused(screen, context.getString(R.string.select_another_date));

        settings.putBoolean("noShift", false);
        // The shift ends five days ahead, before the picked day 20.
        settings.putLong("shiftValidTo", midnight(5));
        fillForm(screen, 20, 20);
        assertRefused(screen, "You are not allowed to Add Leave for this Dates, Please contact Manager.");
    }

    /** The help icon opens the video address the server gives for this screen. */
    @Test
    public void helpLinkOpensTheServersVideo() throws Exception {
        settings.putBoolean("showHelpVideo", true);
        AddLeaveActivity screen = openAddLeave();
        // The icon becomes visible later than the screen is built, so the test waits for it.
        waitFor(() -> screen.ivHelpOption.getVisibility() == View.VISIBLE);
        screen.ivHelpOption.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The opened address is the one the server gives for this screen.
        assertEquals("http://www.fleet.example/help/leave.mp4", opened.getDataString());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measuring and laying out the list at 1080 by 1920 makes it create its rows, so
        // getChildAt returns bound rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The rejected list shows only rejected leaves; the info icon tells the reason. */
    @Test
    public void rejectedLeavesShowTheirReason() throws Exception {
        // Statuses 0 to 2, each with its own reasons, so the test can check that the list shows
        // only status 2.
        for (int status = 0; status <= 2; status++) {
            Leave leave = new Leave();
            leave.setId(500 + status);
            leave.setStatus(status);
            leave.setLeaveTypeName("CL");
            leave.setReason("Trip " + status);
            leave.setRejectReason("Reason " + status);
            off(() -> db.leaveDao().insert(leave));
        }
        // Category 2 is the rejected list, matched by status 2 below.
        Intent intent = new Intent(context, LeaveListActivity.class).putExtra("leaveCategory", 2);
        LeaveListActivity screen = Robolectric.buildActivity(LeaveListActivity.class, intent).setup().get();
        waitFor(() -> screen.rvLeaveList.getAdapter().getItemCount() > 0);
        assertEquals(context.getString(R.string.rejected_leave), screen.tvTitle.getText().toString());

        View row = laidOut(screen.rvLeaveList).getChildAt(0);
        // Only the status 2 leave is shown.
        assertEquals(1, screen.rvLeaveList.getChildCount());
        assertEquals("Trip 2", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());
        row.findViewById(R.id.img_info).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        // The info icon opens a dialog whose message is the reject reason.
        assertEquals("Reason 2", ((TextView) reason.findViewById(android.R.id.message)).getText().toString());
    }

    /** Online the server's holidays are listed by name and date; offline the screen says there is no network. */
    @Test
    public void holidaysComeFromTheServerOnly() throws Exception {
        HolidayListActivity screen = Robolectric.buildActivity(HolidayListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvHolidays);
        // The server returns two holidays.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = laidOut(list).getChildAt(0);
        assertEquals("Republic Day", ((TextView) row.findViewById(R.id.tv_holiday_name)).getText().toString());
        // The date shows only the day and the month.
        assertEquals("26-01", ((TextView) row.findViewById(R.id.tv_holiday_date)).getText().toString());

        goOffline();
        // A new screen built after going offline shows the no-network toast at once.
        Robolectric.buildActivity(HolidayListActivity.class).setup();
        assertEquals(context.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
