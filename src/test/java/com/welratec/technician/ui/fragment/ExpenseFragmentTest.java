/*
 * Checks the expense tab of the main screen against expenses written straight into the local
 * database while the server is stopped. Each store call inserts a row and, for the logged-in
 * technician, also adds its amount to an in-memory map, so expected sums can be worked out without
 * the app. Setup stores a fixed set of rows, opens tab 1 and waits for today's total. Each test
 * then switches filters through the shared helpers of TaskFragmentTest and reads the total, the
 * chart bars or the intent that the total panel starts.
 */
package com.welratec.technician.ui.fragment;

import static com.welratec.technician.ui.activity.startup.StartupTest.nextStarted;
import static com.welratec.technician.ui.activity.startup.StartupTest.waitFor;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.at;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.bar;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.filter;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.logInOffline;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.month;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.openTab;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.otherDayOfWeek;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.otherPeriods;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.pickRange;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.shown;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.tap;
import static com.welratec.technician.ui.fragment.TaskFragmentTest.weekStart;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.api.ServerCase;
import app.expense.ExpenseDetail;
import app.prefs.Preferences;

import com.google.android.material.tabs.TabLayout;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.expense.AddExpenseActivity;
import com.welratec.technician.ui.activity.expense.ExpenseListActivity;
import com.welratec.technician.ui.activity.startup.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The expense statistics tab: the period's total, its filters and the tap on the total. */
public class ExpenseFragmentTest extends ServerCase {
    /**
     * One hour in milliseconds, used to place expenses at set hours of a day.
     */
    private static final long HOUR = 3600_000L;
    private MainActivity main;
    /**
     * Starts at 500 and rises by one for each stored row, so every expense gets its own task id
     * and its own mobile id, such as "m-500".
     */
    private int expenseId = 500;
    /** The dates and amounts of the technician's stored expenses. */
    private final Map<Long, Double> mine = new HashMap<>();

    private void store(int technicianId, double amount, long date) throws Exception {
        ExpenseDetail expense = new ExpenseDetail();
        expense.setTaskExpenseId(expenseId);
        expense.setMobileExpenseId("m-" + expenseId++);
        expense.setTechnicianId(technicianId);
        expense.setExpenseAmount(amount);
        expense.setExpenseDate(date);
        // merge adds to an existing entry, so two expenses at the same millisecond are summed
        // instead of the second replacing the first.
        if (technicianId == TECHNICIAN) mine.merge(date, amount, Double::sum);
        AppDatabase db = AppDatabase.getDatabase(app);
        // The insert runs on a worker thread because Room refuses queries on the main thread by
        // default. get() blocks until the row is written, so the tab sees it on its next read.
        Executors.newSingleThreadExecutor().submit(() -> db.getExpenseDao().insertExpense(expense)).get();
    }

    /** Today 100 + 50; elsewhere in the week 30; before the week, or another technician's, not counted. */
    @Before
    public void storeExpensesAndOpenTheTab() throws Exception {
        logInOffline(app, server);
        // Today's rows give the default total 100 + 50 = 150, and the 30 on another day of the
        // week raises the week's total to 180. The 7 lies one millisecond before the week starts
        // and the 1000 belongs to TECHNICIAN + 1, so neither enters any total.
        store(TECHNICIAN, 100, today(0) + 10 * HOUR);
        store(TECHNICIAN, 50, today(0) + 15 * HOUR);
        store(TECHNICIAN, 30, otherDayOfWeek() + 2 * HOUR);
        store(TECHNICIAN, 7, weekStart() - 1);
        store(TECHNICIAN + 1, 1000, today(0) + 10 * HOUR);
        main = openTab(1);
        // Waiting here means every test starts from a loaded tab that shows today's total.
        showsTotal("150.0");
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Compares whole strings, so expected values are written the way String.valueOf(double) writes
     * them, as in "150.0".
     */
    private void showsTotal(String expected) throws InterruptedException {
        waitFor(() -> expected.equals(text(R.id.tv_total_expense)));
    }

    @Test
    public void todayByDefaultAndTheWeekFromTheFilterSumOnlyTheirExpenses() throws Exception {
        assertEquals(app.getString(R.string.today), text(R.id.tv_toolbar_title));
        // One bar an hour.
        assertArrayEquals(new float[]{100}, bar(main, 10), 0);
        assertArrayEquals(new float[]{50}, bar(main, 15), 0);

        filter(main, R.id.tv_week);
        assertEquals(app.getString(R.string.this_week), text(R.id.tv_toolbar_title));
        showsTotal("180.0");

        filter(main, R.id.tv_today);
        showsTotal("150.0");

        // The week's total, chosen before, no longer shows when the table changes.
        List<String> totals = shown(main, R.id.tv_total_expense);
        // Adds 40 to the week and 20 to today. Today then reads 150 + 20 = 170, while the week
        // would read 220, so a recorded 180 or 220 would mean the week's filter was applied again.
        store(TECHNICIAN, 40, otherDayOfWeek() + 3 * HOUR);
        store(TECHNICIAN, 20, today(0) + 12 * HOUR);
        showsTotal("170.0");
        // containsAll on the allowed list fails on any recorded text other than 150.0 or 170.0,
        // and the recorded list becomes the failure message.
        assertTrue(totals.toString(), List.of("150.0", "170.0").containsAll(totals));
    }

    /** Where weeks start on Monday, this week still runs from Sunday to Saturday. */
    @Test
    public void theWeekRunsSundayToSaturdayWhereWeeksStartOnMonday() throws Exception {
        Locale before = Locale.getDefault();
        try {
            // Locale.UK starts weeks on Monday. The finally block restores the previous locale so
            // later tests in the same JVM are not affected.
            Locale.setDefault(Locale.UK);
            filter(main, R.id.tv_week);
            showsTotal("180.0");
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void yesterdayThisMonthAndLastMonthSumTheirExpenses() throws Exception {
        store(TECHNICIAN, 20, today(-1) + 10 * HOUR);
        // Fourteen days and ten hours after the first of last month stays inside that month
        // whatever its length.
        store(TECHNICIAN, 400, month(-1)[0] + 14 * 24 * HOUR + 10 * HOUR);

        // Each window's expected text is the sum of this technician's amounts dated inside it,
        // inclusive at both ends. Rows such as the 7 stored before the week therefore count in
        // whichever month actually holds them.
        otherPeriods(main, R.id.tv_total_expense, window -> String.valueOf(mine.entrySet().stream()
                .filter(e -> e.getKey() >= window[0] && e.getKey() <= window[1]).mapToDouble(Map.Entry::getValue).sum()));
    }

    @Test
    public void aCustomRangeOver31DaysIsRefused() throws Exception {
        filter(main, R.id.tv_custom);
        // Today minus forty days up to today spans more than 31 days.
        pickRange(at(today(-40)), at(today(0)));

        assertEquals(app.getString(R.string.date_difference_cannot_more_then_31_days), ShadowToast.getTextOfLatestToast());
        showsTotal("150.0");
        // The refused range leaves the period and the range the total opens.
        assertEquals(app.getString(R.string.today), text(R.id.tv_toolbar_title));
        tap(main.findViewById(R.id.panel_total_expense));
        // The third argument allows up to 999 ms between the expected start time and the one
        // passed to the list.
        assertEquals(today(0), nextStarted(main).getLongExtra("starttime", 0), 999);
    }

    @Test
    public void addingAnExpenseIsOfferedOnlyWhenTheServerAllowsIt() throws Exception {
        // Hidden by default, before the preference below is set.
        assertEquals(View.GONE, main.findViewById(R.id.iv_add_expense).getVisibility());

        new Preferences(app).putBoolean("is_expense_allow", true);
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        // Leaving for tab 0 and coming back shows the expense tab again after the preference is
        // written. The wait covers the icon being found again.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        waitFor(() -> main.findViewById(R.id.iv_add_expense) != null);
        tap(main.findViewById(R.id.iv_add_expense));
        assertEquals(AddExpenseActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** The total keeps the amounts' fractions, as the list it opens shows them. */
    @Test
    public void theTotalOpensTheExpenseListOfThePeriodWithTheSameTotal() throws Exception {
        store(TECHNICIAN, 70.5, today(0) + 12 * HOUR);
        // 150 + 70.5 = 220.5.
        showsTotal("220.5");
        tap(main.findViewById(R.id.panel_total_expense));

        Intent list = nextStarted(main);
        assertEquals(ExpenseListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(today(0), list.getLongExtra("starttime", 0), 999);
        // One millisecond before tomorrow starts, so the window covers the whole of today.
        assertEquals(today(1) - 1, list.getLongExtra("endtime", 0), 999);
        assertEquals(app.getString(R.string.today), list.getStringExtra("dayTitle"));
        assertEquals("220.5", list.getStringExtra("totalExpense"));
        // The list activity is built from the same intent the tap produced, so the total it shows
        // must match the one it was passed.
        ExpenseListActivity listed = Robolectric.buildActivity(ExpenseListActivity.class, list).setup().get();
        waitFor(() -> "220.5".equals(((TextView) listed.findViewById(R.id.tv_total_expense)).getText().toString()));
    }
}
