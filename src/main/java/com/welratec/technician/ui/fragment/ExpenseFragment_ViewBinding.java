/*
 * Connects the fragment's annotated view fields and its click handler to the inflated layout
 * through ButterKnife, and undoes this on unbind. The constructor finds each required view by id,
 * casts it to the field's type, and gives the four clickable views a debouncing listener that
 * forwards to the fragment's onClick. unbind nulls the fragment's view fields and removes those
 * listeners; it can run only once.
 */
package com.welratec.technician.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.stgmobile.stgtechnicien.R;

public class ExpenseFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, which is how a second unbind is detected.
     */
    private ExpenseFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the total panel has no
     * matching field in the fragment.
     */
    private View calendarView;
    private View toolbarTitleView;
    private View addExpenseView;
    private View totalExpensePanel;

    /**
     * A missing id or a view of the wrong type makes ButterKnife throw here, with the field named
     * in the message.
     */
    public ExpenseFragment_ViewBinding(final ExpenseFragment target, View source) {
        this.target = target;

        View view;
        target.mChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'mChart'", BarChart.class);
        view = Utils.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'onClick'");
        target.ivCalendar = Utils.castView(view, R.id.iv_calendar, "field 'ivCalendar'", AppCompatImageView.class);
        calendarView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle' and method 'onClick'");
        target.tvToolbarTitle = Utils.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        toolbarTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTotalExpense = Utils.findRequiredViewAsType(source, R.id.tv_total_expense, "field 'tvTotalExpense'", AppCompatTextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
        target.tvDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_date_desc, "field 'tvDateDesc'", AppCompatTextView.class);
        target.tvChartDesc = Utils.findRequiredViewAsType(source, R.id.tv_chart_desc, "field 'tvChartDesc'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_expense, "field 'ivAddExpense' and method 'onClick'");
        target.ivAddExpense = Utils.castView(view, R.id.iv_add_expense, "field 'ivAddExpense'", AppCompatImageView.class);
        addExpenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view has a click binding but no field, so it is only looked up and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.panel_total_expense, "method 'onClick'");
        totalExpensePanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExpenseFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChart = null;
        target.ivCalendar = null;
        target.tvToolbarTitle = null;
        target.tvTotalExpense = null;
        target.tvNoData = null;
        target.tvDateDesc = null;
        target.tvChartDesc = null;
        target.ivAddExpense = null;

        // Listeners are removed so these views no longer hold a reference to the fragment.
        calendarView.setOnClickListener(null);
        calendarView = null;
        toolbarTitleView.setOnClickListener(null);
        toolbarTitleView = null;
        addExpenseView.setOnClickListener(null);
        addExpenseView = null;
        totalExpensePanel.setOnClickListener(null);
        totalExpensePanel = null;
    }
}
