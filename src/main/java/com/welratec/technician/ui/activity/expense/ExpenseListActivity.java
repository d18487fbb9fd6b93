/*
 * Shows a technician's expenses for a time range passed in by the launching intent, grouped under
 * sticky per-day headers, with their sum. onCreate binds the views, reads the range and title from
 * the intent, and sets up the adapter and decoration. It then starts observing the database query.
 * Each list the query delivers replaces the adapter contents and the total text. Tapping an
 * expense or the add button opens AddExpenseActivity, passing the tapped item's two ids as extras.
 * The unbinder obtained in onCreate is released in onDestroy.
 */
package com.welratec.technician.ui.activity.expense;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.adapter.ExpenseAdapter;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.widget.StickyHeaderDecoration;

import app.expense.ExpenseDetail;
import app.map.BaseActivity;
import app.util.AppUtils;
import app.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpenseListActivity extends BaseActivity implements ExpenseAdapter.ExpenseListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null when onDestroy
     * unbinds.
     */
    @BindView(R.id.tv_day_label)
    AppCompatTextView tvDayLabel;
    @BindView(R.id.rv_expense)
    RecyclerView rvExpense;
    @BindView(R.id.ibtn_expense_back)
    AppCompatImageButton ibtnExpenseBack;
    @BindView(R.id.btn_add_expense)
    AppCompatButton btnAddExpense;
    @BindView(R.id.tv_total_expense)
    AppCompatTextView tvTotalExpense;
    private ExpenseAdapter expenseAdapter;
    /**
     * Range bounds in epoch milliseconds; when the intent has no extras both stay 0 and the query
     * is run with 0 for each bound.
     */
    private long startTime;
    private long endTime;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_list);
        // Must follow setContentView so the bound ids resolve in the inflated layout.
        unbinder = ButterKnife.bind(this);
        AppUtils.setStatusBarColor(ExpenseListActivity.this, "#f3f1f2");
        if (getIntent().getExtras() != null) {
            // If extras exist but one key is missing, that bound falls back to the current time,
            // so a missing endtime ends the range now.
            startTime = getIntent().getLongExtra("starttime", System.currentTimeMillis());
            endTime = getIntent().getLongExtra("endtime", System.currentTimeMillis());
            tvDayLabel.setText(getIntent().getStringExtra("dayTitle"));
        }

        // The activity is passed in, and it implements ExpenseAdapter.ExpenseListener.
        expenseAdapter = new ExpenseAdapter(this);
        rvExpense.setLayoutManager(new LinearLayoutManager(this));
        rvExpense.setAdapter(expenseAdapter);

        // The decoration reads rows from expenseAdapter, so the adapter is created first; loading
        // comes last so results arrive at a fully set-up list.
        setupStickyHeader();
        loadExpenses(startTime, endTime);


    }


    //--Load expenses of the time range from database
    private void loadExpenses(long starttime, long endtime) {
        // The query is limited to the logged-in technician, and results reach showExpenses.
        AppDatabase.getDatabase(ExpenseListActivity.this).getExpenseDao().
                getExpenses(starttime, endtime, getDataHelper().getTechnicianId())
                .observe(ExpenseListActivity.this, expenses -> showExpenses(expenses));
    }

    private void setupStickyHeader() {
        // Takes the header layout, the header height in pixels and a true flag; the callback
        // decides which rows start a header and what the header says.
        StickyHeaderDecoration stickyHeaderDecoration = new StickyHeaderDecoration(R.layout.lay_task_list_sticky_header, getResources().getDimensionPixelOffset(R.dimen.task_sticky_header), true, new StickyHeaderDecoration.StickyHeaderCallback() {
            @Override
            public boolean isHeader(int position) {
                // A header starts each new calendar day: always at row 0, and at any row whose
                // yyyyMMdd key differs from the row before; rows from the same day share one key,
                // so only the first of them gets a header.
                if (position == 0) {
                    return true;
                } else {
                    //check day of previous position
                    String thisKey = DateTimeUtils.formatMillisWithPattern("yyyyMMdd", expenseAdapter.getExpense(position).getExpenseDate());
                    String previousKey = DateTimeUtils.formatMillisWithPattern("yyyyMMdd", expenseAdapter.getExpense(position - 1).getExpenseDate());
                    if (!thisKey.equals(previousKey)) {
                        return true;
                    } else {
                        return false;
                    }
                }

            }

            @Override
            public CharSequence getHeaderTitle(int position) {
                // The title shows the day, abbreviated month and year of that row's expense date.
                return DateTimeUtils.formatMillisWithPattern("dd MMM yyyy", expenseAdapter.getExpense(position).getExpenseDate());

            }
        });
        rvExpense.addItemDecoration(stickyHeaderDecoration);
    }

    @OnClick({R.id.ibtn_expense_back, R.id.btn_add_expense})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick reach this switch; any other id does nothing.
        switch (view.getId()) {
            case R.id.ibtn_expense_back:
                super.onBackPressed();
                break;
            case R.id.btn_add_expense:
                // No extras are added, so AddExpenseActivity opens without an expense id.
                startActivity(new Intent(this, AddExpenseActivity.class));
                break;

        }
    }

    //--show expenses and their total
    private void showExpenses(List<ExpenseDetail> expenses) {
        // A null or empty result changes nothing on screen; the adapter and the total keep
        // whatever they last showed.
        if (expenses != null && expenses.size() > 0) {
            // The cast requires the query to deliver an ArrayList; any other List type would throw
            // ClassCastException.
            expenseAdapter.setExpenses((ArrayList<ExpenseDetail>) expenses);

            // The total keeps the amounts' fractions. For example, amounts 12.5 and 12.5 show 25.0.
            double totalExpenseAmount = 0;
            for (ExpenseDetail expense : expenses) {
                totalExpenseAmount += expense.getExpenseAmount();
            }
            tvTotalExpense.setText(String.valueOf(totalExpenseAmount));
        }
    }

    @Override
    public void onExpenseSelected(ExpenseDetail item) {

        // A null item is ignored; otherwise the item's ids go along under the keys "expenseId" and
        // "mobileExpenseId".
        if (item != null) {
            startActivity(new Intent(ExpenseListActivity.this, AddExpenseActivity.class).putExtra("expenseId", item.getTaskExpenseId()).putExtra("mobileExpenseId", item.getMobileExpenseId()));
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; unbinding a second time would throw IllegalStateException.
        unbinder.unbind();
    }

}
