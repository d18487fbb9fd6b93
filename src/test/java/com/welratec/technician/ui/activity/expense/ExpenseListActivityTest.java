/*
 * Tests of ExpenseListActivity, which lists the expenses of the time range it receives as extras,
 * grouped by day, with the title and total it is also handed. add seeds expense rows at chosen
 * times; the first test checks which rows fall inside the range, where a day's group begins, and
 * which ids a tapped row passes to AddExpenseActivity. Those ids are the same two extras
 * AddExpenseActivityTest uses to open the form for edit.
 */
package com.welratec.technician.ui.activity.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.expense.ExpenseDetail;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.ui.activity.ScreenCase;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExpenseListActivityTest extends ScreenCase {

    /**
     * Every seeded row belongs to technician 7, uses "m-" plus the id as mobile id and has a
     * description built from the id.
     */
    private void add(int id, double amount, long date) throws Exception {
        ExpenseDetail expense = new ExpenseDetail();
        expense.setTaskExpenseId(id);
        expense.setMobileExpenseId("m-" + id);
        expense.setTechnicianId(7);
        expense.setExpenseCategory("Fuel");
        expense.setExpenseAmount(amount);
        expense.setExpenseDate(date);
        expense.setDescription("Expense " + id);
        off(() -> {
            db.getExpenseDao().insertExpense(expense);
            return null;
        });
    }

    /** ExpenseFragment's total: the range's expenses by day with their total; a row opens for edit. */
    @Test
    public void rangeExpensesAreListedByDayWithTheirTotal() throws Exception {
        // Midnight today in the device's zone, in epoch milliseconds.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long hour = 3600000L;
        // Rows 1 and 2 are today at 10:00 and 09:00, row 3 is 10:00 yesterday, and row 4, 60 hours
        // before midnight, is two and a half days back.
        add(1, 12.5, today + 10 * hour);
        add(2, 12.5, today + 9 * hour);
        add(3, 100, today - 14 * hour);
        add(4, 999, today - 60 * hour);

        // The range runs from yesterday's midnight to the last millisecond of today, so row 4
        // stays out and three rows remain.
        ExpenseListActivity list = Robolectric.buildActivity(ExpenseListActivity.class, new Intent(application, ExpenseListActivity.class)
                .putExtra("starttime", today - 24 * hour).putExtra("endtime", today + 24 * hour - 1)
                .putExtra("dayTitle", "Last two days").putExtra("totalExpense", "125")).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_expense);
        // Waits for both the adapter and the laid-out children, since the checks below read child
        // views.
        idleUntil(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3);

        assertEquals("Last two days", ((TextView) list.findViewById(R.id.tv_day_label)).getText().toString());
        // The extra "125" comes back as "125.0", so the total is shown as a double; 12.5 + 12.5 +
        // 100 also makes 125.
        assertEquals("125.0", ((TextView) list.findViewById(R.id.tv_total_expense)).getText().toString());
        RecyclerView.LayoutManager layout = rows.getLayoutManager();
        // A top decoration marks the first row of a day: child 0 starts today, child 1 is the same
        // day, and child 2 starts yesterday.
        assertTrue(layout.getTopDecorationHeight(rows.getChildAt(0)) > 0);
        assertEquals(0, layout.getTopDecorationHeight(rows.getChildAt(1)));
        assertTrue(layout.getTopDecorationHeight(rows.getChildAt(2)) > 0);

        // Child 2 is row 3, the only one from yesterday, as the extras below confirm.
        click(rows.getChildAt(2).findViewById(R.id.lay_expense_list));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(AddExpenseActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("expenseId", 0));
        assertEquals("m-3", edit.getStringExtra("mobileExpenseId"));
    }

    /** Add expense opens the empty form, as the expense tab's add button does. */
    @Test
    public void addExpenseOpensTheForm() {
        // Built without extras; only the add button's target is checked.
        ExpenseListActivity list = Robolectric.buildActivity(ExpenseListActivity.class).setup().get();

        click(list.findViewById(R.id.btn_add_expense));
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddExpenseActivity.class.getName(), add.getComponent().getClassName());
    }
}
