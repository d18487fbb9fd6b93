/*
 * Shows a technician's tasks over a chosen period as a stacked bar chart with per-status totals,
 * and opens a filtered task list when a status panel is tapped. Each period entry point (showDay,
 * showThisWeek, showThisMonth, showLastMonth, or a picked custom range through updateChartMode)
 * sets the period key, rebuilds the x-axis labels and the startMillis/endMillis range, then calls
 * loadTasks. The observed database query hands rows to onTasksLoaded, which copies them, rebuilds
 * the chart by matching each task to a label index and refreshes the totals. xLabels, period, the
 * range fields and the counters are shared state, so labels and range must be set before a load
 * starts.
 */
package com.welratec.technician.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;

import app.map.BaseFragment;
import app.marker.MarkerBitmaps;
import app.task.Task;
import app.util.AppUtils;
import app.util.DateTimeUtils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.ui.activity.startup.MainActivity;
import com.welratec.technician.ui.activity.task.TaskListActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import picker.DateTimePickerDialog;

public class TaskFragment extends BaseFragment {
    /**
     * ButterKnife binding handle created in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.barChart)
    BarChart mChart;
    @BindView(R.id.iv_calendar)
    AppCompatImageView ivCalendar;
    @BindView(R.id.iv_add_task)
    AppCompatImageView ivAddTask;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tv_chart_desc)
    AppCompatTextView tvChartDesc;
    @BindView(R.id.tv_date_desc)
    AppCompatTextView tvDateDesc;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.tv_total_completed_task)
    AppCompatTextView tvTotalCompletedTask;
    @BindView(R.id.tv_total_in_complete_task)
    AppCompatTextView tvTotalInCompleteTask;
    @BindView(R.id.tv_total_missed_task)
    AppCompatTextView tvTotalMissedTask;
    @BindView(R.id.tv_total_upcoming_task)
    AppCompatTextView tvTotalUpcomingTask;
    @BindView(R.id.tv_total_task)
    AppCompatTextView tvTotalTask;
    /**
     * X-axis labels for the current period, one per bar. The label fillers only append, so callers
     * clear it first. renderChart uses its size as the bar count, and TaskLabelFormatter maps an x
     * value back to it by index.
     */
    private ArrayList<String> xLabels;
    /**
     * Query currently observed, kept so that loadTasks can detach it before observing a new range.
     */
    private LiveData<List<Task>> shownTasks;
    /**
     * period is the key renderChart switches on: "today", "yesterday", "thisweek", "thismonth" or
     * "lastmonth". The text and day-name fields hold a custom range as formatted by DateTimeUtils
     * and feed updateChartMode.
     */
    private String startDateText, endDateText, startDayName, endDayName, period;
    /**
     * Bounds of the period in epoch milliseconds. They are used for the query and passed to
     * TaskListActivity, and the week, this-month and last-month label fillers overwrite them.
     */
    private long startMillis, endMillis;
    /**
     * The first four are period totals, reset by resetCounts and shown by updateTotals. The bar
     * counts are the stacks of one label and are zeroed per label in renderChart. countTask bumps
     * one of each pair.
     */
    private int completedCount, incompleteCount, missedCount, upcomingCount, completedBarCount, incompleteBarCount, missedBarCount, upcomingBarCount;
    /**
     * Rows of the last query result, replaced by a new list on each load.
     */
    private ArrayList<Task> tasks;
    /**
     * Built once per view and reused for every custom pick; it is cleared after an accepted range.
     */
    private DateTimePickerDialog.Builder dateRangePicker;

    /**
     * Picks the chart layout for a custom range from its formatted bounds. Equal dates give 24
     * hourly bars, a Sunday-to-Saturday span of six whole days gives weekday bars, and any other
     * range gives one bar per date. xLabels must be cleared beforehand, since each branch only
     * appends.
     */
    private void updateChartMode() {
        tvDateDesc.setText(startDateText.concat(" - ").concat(endDateText));
        if (startDateText.equalsIgnoreCase(endDateText)) {
            // Replaces the range text just set, because a one-day range is charted by hour.
            tvDateDesc.setText(getString(R.string.hours));
            tvChartDesc.setText(getString(R.string.hours_vs).concat(" ")
                    .concat(getString(R.string.total_tasks)));
            period = "today";
            fillHourLabels();
        } else {
            // The day names are compared against "sun" and "sat", so this branch is reached only
            // if DateTimeUtils.formatWeekday yields those abbreviations. fillWeekLabels(false)
            // then resets startMillis and endMillis to Sunday 00:00:00 and Saturday 23:59:59
            // before the caller loads tasks.
            if (startDayName.equalsIgnoreCase("sun") && endDayName.equalsIgnoreCase("sat")
                    && isSevenDayRange()) {
                tvChartDesc.setText(getString(R.string.days).concat(" ").concat(getString(R.string.total_tasks)));
                period = "thisweek";
                fillWeekLabels(false);
            } else {
                tvChartDesc.setText(getString(R.string.dates).concat(" ").concat(getString(R.string.total_tasks)));
                period = "thismonth";
                fillDateLabels(true, true);
            }
        }
    }

    /**
     * Counts whole days by integer division, so partial days are dropped. For example, 1 Jan 00:00
     * to 31 Jan 23:00 is 30.96 days, counted as 30 and accepted; 1 Jan 00:00 to 1 Feb 00:00 is 31
     * and refused.
     */
    private boolean isWithinMaxRange(long startMillis, long endMillis) {
        return ((endMillis - startMillis) / (24 * 60 * 60 * 1000)) <= 30;
    }

    /**
     * Reads the range fields rather than arguments and truncates the same way. Sunday 00:00 to
     * Saturday 23:59:59 is 6.99 days, counted as 6, so it matches.
     */
    private boolean isSevenDayRange() {
        return ((endMillis - startMillis) / (24 * 60 * 60 * 1000)) == 6;
    }

    /**
     * Adds a task to both the period total and the current label's stack for its status code: 0
     * upcoming, 1 completed, 2 missed, 4 incomplete. Any other code is counted in neither, though
     * tvTotalTask still includes it through tasks.size().
     */
    private void countTask(Task task) {
        switch (AppUtils.getTaskStatus(task)) {
            case 0:
                upcomingCount += 1;
                upcomingBarCount += 1;
                break;
            case 1:
                completedCount += 1;
                completedBarCount += 1;
                break;
            case 2:
                missedCount += 1;
                missedBarCount += 1;
                break;
            case 4:
                incompleteCount += 1;
                incompleteBarCount += 1;
                break;
        }
    }

    /**
     * Appends "0" to "23", matching the HH hour that renderChart reads for each task in today and
     * yesterday modes; it does not clear xLabels first.
     */
    private void fillHourLabels() {
        for (int item = 0; item < 24; item++) xLabels.add(String.valueOf(item));
    }

    /**
     * Fills one label per day of a month or of a custom range. Without a custom range it sets
     * startMillis to 00:00:00.000 on the first day of the current month, or of the previous month
     * when isCurrent is false, and endMillis to 23:59:59 on that month's last day. With a custom
     * range it reads the existing range fields and stretches the end to the last second of its day
     * only for the loop, without writing the fields back.
     */
    private void fillDateLabels(boolean isCurrent, boolean isCustomRange) {
        Date startDate, endDate;
        Calendar c = Calendar.getInstance();
        if (!isCustomRange) {
            c.setTime(new Date());
            if (!isCurrent) c.add(Calendar.MONTH, -1);
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            startDate = c.getTime();
            startMillis = c.getTimeInMillis();
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            c.set(Calendar.HOUR_OF_DAY, c.getActualMaximum(Calendar.HOUR_OF_DAY));
            c.set(Calendar.MINUTE, c.getActualMaximum(Calendar.MINUTE));
            c.set(Calendar.SECOND, c.getActualMaximum(Calendar.SECOND));
            endDate = c.getTime();
            endMillis = c.getTimeInMillis();
        } else {
            c.setTime(new Date(startMillis));
            startDate = c.getTime();
            c.setTime(new Date(endMillis));
            c.set(Calendar.HOUR_OF_DAY, c.getActualMaximum(Calendar.HOUR_OF_DAY));
            c.set(Calendar.MINUTE, c.getActualMaximum(Calendar.MINUTE));
            c.set(Calendar.SECOND, c.getActualMaximum(Calendar.SECOND));
            endDate = c.getTime();
        }
        // Steps one calendar day from start to end inclusive, so a 23- or 25-hour day at a clock
        // change still labels each date once. Labels read "dd/MM" when the range spans two months
        // and "dd" otherwise.
        for (long item = startDate.getTime(), end = endDate.getTime(); item <= end;
             c.setTimeInMillis(item), c.add(Calendar.DAY_OF_MONTH, 1), item = c.getTimeInMillis()) {
            // The month test compares the range fields, so it gives the same answer on every pass.
            // For example, 28/01 to 03/02 yields "28/01" through "03/02", seven labels, while
            // 05/03 to 09/03 yields "05" through "09".
            if (!DateTimeUtils.formatMonth(startMillis).equalsIgnoreCase(DateTimeUtils.formatMonth(endMillis)))
                xLabels.add(new SimpleDateFormat("dd/MM", Locale.getDefault()).format(item));
            else xLabels.add(new SimpleDateFormat("dd", Locale.getDefault()).format(item));
        }
    }

    /**
     * Builds seven weekday labels, Sunday first, for the week containing now, or the week
     * containing startDateText when isCurrent is false. It sets startMillis to that Sunday at
     * 00:00:00 and endMillis to Saturday at 23:59:59. A fresh Calendar is made for each day, so
     * each DAY_OF_WEEK setting starts again from the base date.
     */
    private void fillWeekLabels(boolean isCurrent) {
        for (int day = 1; day <= 7; day++) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            if (isCurrent) {
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            } else {
                try {
                    // startDateText must be in dd-MM-yyyy form; on a parse failure the trace is
                    // printed and the calendar stays at the current time.
                    calendar.setTime(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(startDateText));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The week runs Sunday to Saturday whatever day the locale starts it on.
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            }
            // Calendar.SUNDAY is 1 and SATURDAY is 7, so the loop counter is the weekday itself.
            // With Sunday as the first day, setting it moves within the same Sunday-to-Saturday
            // week.
            calendar.set(Calendar.DAY_OF_WEEK, day);
            if (day == 1) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                startMillis = calendar.getTimeInMillis();
            }
            if (day == 7) {
                calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
                endMillis = calendar.getTimeInMillis();
            }
            xLabels.add(DateTimeUtils.formatWeekdayOf(calendar));
        }
    }

    /**
     * Binds the views, then creates the picker and both lists before setupChart and showThisWeek,
     * because showThisWeek fills xLabels and starts the first load. This makes the current week
     * the default period.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        unbinder = ButterKnife.bind(this, view);
        AppUtils.setStatusBarColor(getContext(), "#f3f1f2");
        dateRangePicker = new DateTimePickerDialog.Builder(getBaseActivity());
        xLabels = new ArrayList<>();
        tasks = new ArrayList<>();
        setupChart();
        showThisWeek();
        return view;
    }

    /**
     * Releases the ButterKnife bindings. Observers registered with getViewLifecycleOwner in
     * loadTasks stop together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shallow copy: a new list holding the same Task objects, so later clearing of this list does
     * not touch the source.
     */
    private ArrayList<Task> copyList(ArrayList<Task> source) {
        ArrayList<Task> copy = new ArrayList<>();
        copy.addAll(source);
        return copy;
    }

    private void loadTasks(long fromTime, long toTime) {
        // Only the latest range is observed: the earlier range's observer is removed first, so its
        // rows no longer reach onTasksLoaded against the current labels.
        if (shownTasks != null) {
            shownTasks.removeObservers(getViewLifecycleOwner());
        }
        // Rows are limited to the range and to the technician id from getDataHelper(). Observing
        // with the view's lifecycle owner delivers results only while the view is active.
        shownTasks = getDatabase().taskDetailDao().getTasksBetween(fromTime, toTime, getDataHelper().getTechnicianId());
        shownTasks.observe(getViewLifecycleOwner(), this::onTasksLoaded);
    }

    /**
     * The order matches the stack values in renderChart's BarEntry (upcoming, completed,
     * incomplete, missed); changing one order without the other puts the wrong color on a status.
     */
    private int[] getStatusColors() {
        return new int[]{
                getResources().getColor(R.color.colorTaskUpcoming),
                getResources().getColor(R.color.colorTaskCompleted),
                getResources().getColor(R.color.colorTaskInComplete),
                getResources().getColor(R.color.colorTaskMissed)
        };
    }

    /**
     * Opens the range picker preselected at today with hours, minutes and seconds zeroed, and
     * sends the accepted pair to onCustomRangePicked. A new dialog is built from the shared
     * builder on each call.
     */
    private void showCustomRangePicker() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        Date startDate = c.getTime();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.getTime();
        dateRangePicker
                .setTitleText(getString(R.string.from_date))
                .setEndTitleText(getString(R.string.to_date))
                .setPositiveButtonText(getString(R.string.done))
                .setInputEnabled(true)
                .setIs24HourFormat(AppUtils.is24HourFormat(getBaseActivity()))
                .setInputMode(DateTimePickerDialog.INPUT_MODE_RANGE)
                .setSelection(startDate)
                .build()
                .addOnPositiveButtonClickListener(this::onCustomRangePicked)
                .show();
    }

    /**
     * Configures the chart once per view. It gives one x label per integer step through
     * TaskLabelFormatter, horizontal zoom only up to 10x, and a left axis starting at 0 with
     * whole-number steps. Both axes take their text size from the graph_font dimension read as a
     * float.
     */
    private void setupChart() {
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.graph_font, typedValue, true);
        mChart.setExtraBottomOffset(20f);
        mChart.getViewPortHandler().setMaximumScaleX(10f);
        mChart.getXAxis().setValueFormatter(new TaskLabelFormatter());
        mChart.getXAxis().setTextSize(typedValue.getFloat());
        mChart.setFitBars(true);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setDrawValueAboveBar(false);
        mChart.getXAxis().setGranularityEnabled(true);
        mChart.getXAxis().setGranularity(1f);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setAxisLineColor(Color.parseColor("#e0e0e0"));
        mChart.getXAxis().setTextColor(Color.parseColor("#adadad"));
        mChart.getXAxis().setAxisLineWidth(1f);
        mChart.getXAxis().setTypeface(Typeface.createFromAsset(getResources().getAssets(), getString(R.string.font_bold)));
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getAxisLeft().setTextSize(typedValue.getFloat());
        mChart.getAxisLeft().setAxisLineWidth(1f);
        mChart.getAxisLeft().setAxisLineColor(Color.parseColor("#e0e0e0"));
        mChart.getAxisLeft().setTextColor(Color.parseColor("#adadad"));
        mChart.getAxisLeft().setGranularity(1f);
        mChart.getAxisLeft().setAxisMinimum(0f);
        mChart.getAxisLeft().setTypeface(Typeface.createFromAsset(getResources().getAssets(), getString(R.string.font_bold)));
        mChart.getAxisRight().setEnabled(false);
    }

    /**
     * Handles each query emission. It replaces tasks, zeroes the totals and rebuilds the chart
     * across all current labels before writing the totals, because the totals are counted inside
     * renderChart.
     */
    private void onTasksLoaded(List<Task> data) {
        mChart.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        tasks.clear();
        if (data != null && data.size() > 0)
            tasks = copyList((ArrayList<Task>) data);
        else tvNoData.setVisibility(View.GONE);
        resetCounts();
        renderChart(xLabels.size());
        updateTotals();
    }

    private void onCustomRangePicked(List<Date> dates) {
        // A non-empty list must hold the start at index 0 and the end at index 1. An empty list
        // changes nothing; a refused range only shows a toast, and the period stays as it was.
        if (dates.size() > 0 && isWithinMaxRange(dates.get(0).getTime(), dates.get(1).getTime())) {
            // Labels are cleared before updateChartMode, which only appends.
            xLabels.clear();
            // The title must read as custom before renderChart runs, because in date mode
            // renderChart compares this title to choose matching by label text instead of by day
            // index.
            tvToolbarTitle.setText(getString(R.string.custom));
            Date startDate = dates.get(0);
            Date endDate = dates.get(1);
            startMillis = startDate.getTime();
            endMillis = endDate.getTime();
            startDateText = DateTimeUtils.formatDayMonthYear(startDate.getTime());
            endDateText = DateTimeUtils.formatDayMonthYear(endDate.getTime());
            startDayName = DateTimeUtils.formatWeekday(startDate.getTime());
            endDayName = DateTimeUtils.formatWeekday(endDate.getTime());
            // May rewrite startMillis and endMillis in week mode, so the load below uses the
            // Sunday-to-Saturday bounds. In the other modes the picked instants are queried as
            // they are.
            updateChartMode();
            loadTasks(startMillis, endMillis);
            dateRangePicker.clear();
        } else if (dates.size() > 0) showToast(getString(R.string.date_difference_cannot_more_then_31_days));
    }

    /**
     * Handles the calendar icon and the status panels. Each panel opens TaskListActivity with the
     * current range, the toolbar title and a status code matching countTask (-1 for all tasks). It
     * does so only when its count is above zero; otherwise a toast says there is nothing to show.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_calendar:
                // The filter dialog is full-screen with a transparent window. Its background image
                // is a bitmap made from MainActivity's main layout, so this fragment must be
                // hosted by MainActivity.
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_filter, null);
                AppCompatDialog dialog = new AppCompatDialog(getBaseActivity(), R.style.FullScreenDialog);
                dialog.setContentView(dialogView);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView tvToday = dialogView.findViewById(R.id.tv_today);
                TextView tvYesterDays = dialogView.findViewById(R.id.tv_yesterday);
                TextView tvThisWeek = dialogView.findViewById(R.id.tv_week);
                TextView tvThisMonth = dialogView.findViewById(R.id.tv_month);
                TextView tvLastMonth = dialogView.findViewById(R.id.tv_last_month);
                TextView tvCustomDays = dialogView.findViewById(R.id.tv_custom);

                ImageView ivBgImg = dialogView.findViewById(R.id.bg_img);
                ViewGroup parent = dialogView.findViewById(R.id.constraint_alert);
                ivBgImg.setImageBitmap(getSessionManager().createBackgroundBitmap(getContext(),
                        MarkerBitmaps.viewToBitmap(((MainActivity) requireActivity()).layMain, getBaseActivity())));
                // Tapping the backdrop closes the dialog without changing the period.
                parent.setOnClickListener(v -> dialog.dismiss());

                // Each option zeroes the totals, switches the period (which starts a new load) and
                // closes the dialog. The custom option only opens the picker; the period changes
                // later, in onCustomRangePicked.
                tvToday.setOnClickListener(v -> {
                    resetCounts();
                    showDay(true);
                    dialog.dismiss();
                });
                tvYesterDays.setOnClickListener(v -> {
                    resetCounts();
                    showDay(false);
                    dialog.dismiss();
                });
                tvThisWeek.setOnClickListener(v -> {
                    resetCounts();
                    showThisWeek();
                    dialog.dismiss();
                });
                tvThisMonth.setOnClickListener(v -> {
                    resetCounts();
                    showThisMonth();
                    dialog.dismiss();
                });
                tvLastMonth.setOnClickListener(v -> {
                    resetCounts();
                    showLastMonth();
                    dialog.dismiss();
                });
                tvCustomDays.setOnClickListener(v -> {
                    resetCounts();
                    showCustomRangePicker();
                    dialog.dismiss();
                });
                dialog.show();
                break;
            case R.id.panel_total_task:
                // Checks tasks.size() rather than a counter, so it opens whenever the last load
                // returned rows.
                if (tasks.size() > 0) {
                    Intent intent = new Intent(getBaseActivity(), TaskListActivity.class);
                    intent.putExtra("starttime", startMillis);
                    intent.putExtra("endtime", endMillis);
                    intent.putExtra("dayTitle", tvToolbarTitle.getText().toString());
                    intent.putExtra("taskStatus", -1);
                    startActivity(intent);
                } else showToast(getString(R.string.no_task_found));
                break;
            case R.id.panelUpcoming:
                if (upcomingCount > 0) {
                    Intent intent = new Intent(getBaseActivity(), TaskListActivity.class);
                    intent.putExtra("starttime", startMillis);
                    intent.putExtra("endtime", endMillis);
                    intent.putExtra("dayTitle", tvToolbarTitle.getText().toString());
                    intent.putExtra("taskStatus", 0);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_upcoming_task_available));
                }
                break;
            case R.id.panelMissed:
                if (missedCount > 0) {
                    Intent intent = new Intent(getBaseActivity(), TaskListActivity.class);
                    intent.putExtra("starttime", startMillis);
                    intent.putExtra("endtime", endMillis);
                    intent.putExtra("dayTitle", tvToolbarTitle.getText().toString());
                    intent.putExtra("taskStatus", 2);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_missed_task_available));
                }
                break;
            case R.id.panelCompleted:
                if (completedCount > 0) {
                    Intent intent = new Intent(getBaseActivity(), TaskListActivity.class);
                    intent.putExtra("starttime", startMillis);
                    intent.putExtra("endtime", endMillis);
                    intent.putExtra("dayTitle", tvToolbarTitle.getText().toString());
                    intent.putExtra("taskStatus", 1);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_completed_task_available));
                }
                break;
            case R.id.panelInCompleted:
                if (incompleteCount > 0) {
                    Intent intent = new Intent(getBaseActivity(), TaskListActivity.class);
                    intent.putExtra("starttime", startMillis);
                    intent.putExtra("endtime", endMillis);
                    intent.putExtra("dayTitle", tvToolbarTitle.getText().toString());
                    intent.putExtra("taskStatus", 4);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_in_complete_task_available));
                }
                break;
        }
    }

    /**
     * Maps an x value to its label by truncating it to an index: in week mode, 3.0 gives
     * xLabels.get(3), the Wednesday label. Values at or past the label count give an empty string.
     */
    private class TaskLabelFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value < xLabels.size()) return xLabels.get((int) value);
            else return "";
        }
    }

    /**
     * Clears only the period totals; the per-label bar counts are reset inside renderChart.
     */
    private void resetCounts() {
        completedCount = incompleteCount = missedCount = upcomingCount = 0;
    }

    /**
     * Rebuilds the stacked bars from scratch. It resets zoom and data, then for each label index i
     * scans every task and counts those that fall on i, so the cost is labels times tasks. Each
     * bar stacks upcoming, completed, incomplete and missed counts in the order of
     * getStatusColors. With no tasks it shows the no-data text and sets an empty BarData.
     */
    private void renderChart(int labelCount) {
        mChart.fitScreen();
        mChart.clear();
        mChart.notifyDataSetChanged();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        ArrayList dataSets = new ArrayList<>();
        if (tasks.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            for (int i = 0; i < labelCount; i++) {
                upcomingBarCount = completedBarCount = incompleteBarCount = missedBarCount = 0;
                for (Task task : tasks) {
                    // Hourly modes: a task due at 14:30 has HH 14 and lands on bar 14.
                    if (period.equalsIgnoreCase("today") || period.equalsIgnoreCase("yesterday")) {
                        if (Integer.parseInt(new SimpleDateFormat("HH", Locale.getDefault()).format(new Date(task.getEstimatedTaskTime()))) == i)
                            countTask(task);
                    } else if (period.equalsIgnoreCase("thisweek")) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(new Date(task.getEstimatedTaskTime()));
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one
                        // gives 0 to 6, matching the Sunday-first labels from fillWeekLabels.
                        if (cal.get(Calendar.DAY_OF_WEEK) - 1 == i) countTask(task);
                    } else if (period.equalsIgnoreCase("thismonth") || period.equalsIgnoreCase("lastmonth")) {
                        // Preset months start their labels at day 1, so day d lands on index d -
                        // 1: a task on the 12th goes to bar 11.
                        String date = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date(task.getEstimatedTaskTime()));
                        // Custom date ranges compare against the label text itself, because their
                        // labels need not start at day 1. For the 5th to the 9th of one month, bar
                        // 0 is "05", and a task on the 5th matches through Integer.parseInt of
                        // both values.
                        if (tvToolbarTitle.getText().toString().equalsIgnoreCase(getString(R.string.custom))) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(new Date(task.getEstimatedTaskTime()));
                            boolean sameMonth = DateTimeUtils.formatMonth(startMillis).equalsIgnoreCase(DateTimeUtils.formatMonth(endMillis));
                            String taskLabel = sameMonth ?
                                    String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) : new SimpleDateFormat("dd/MM", Locale.getDefault())
                                    .format(new Date(task.getEstimatedTaskTime()));
                            // Labels spanning two months are "dd/MM" and compared as text
                            if (sameMonth ? Integer.parseInt(taskLabel) == Integer.parseInt(xLabels.get(i))
                                    : taskLabel.equals(xLabels.get(i)))
                                countTask(task);
                        } else if (Integer.parseInt(date) == i + 1) {
                            Log.d("TaskFragment", date.concat("--").concat(String.valueOf(task.getTaskStatus())));
                            countTask(task);
                        }
                    }
                }
                // Bars use x = i, so TaskLabelFormatter can look up xLabels.get(i).
                yVals.add(new BarEntry(i, new float[]{upcomingBarCount, completedBarCount, incompleteBarCount, missedBarCount}));
            }
            BarDataSet set = new BarDataSet(yVals, "");
            set.setDrawValues(false);
            set.setDrawIcons(false);
            set.setColors(getStatusColors());
            dataSets.add(set);
        } else tvNoData.setVisibility(View.VISIBLE);
        // An empty dataSets still yields a BarData, so the chart redraws blank instead of keeping
        // the old bars.
        BarData data = new BarData(dataSets);
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * fillDateLabels must run first, because it sets startMillis and endMillis to the previous
     * month, which the range text and the query then use.
     */
    private void showLastMonth() {
        tvToolbarTitle.setText(R.string.last_month);
        period = "lastmonth";
        xLabels.clear();
        fillDateLabels(false, false);
        tvDateDesc.setText(DateTimeUtils.formatDayMonthYear(startMillis)
                .concat(" - ").concat(DateTimeUtils.formatDayMonthYear(endMillis)));
        tvChartDesc.setText(getString(R.string.dates).concat(" ").concat(getString(R.string.total_tasks)));
        loadTasks(startMillis, endMillis);
    }

    /**
     * Shared by today and yesterday through a day offset of 0 or -1, which is passed to
     * DateTimeUtils to get the range bounds. Both modes chart 24 hourly bars.
     */
    private void showDay(boolean isCurrent) {
        int offset = 0;
        if (!isCurrent) {
            tvToolbarTitle.setText(R.string.yesterday);
            period = "yesterday";
            offset = -1;
        } else {
            tvToolbarTitle.setText(getString(R.string.today));
            period = "today";
        }
        tvDateDesc.setText(getString(R.string.hours));
        tvChartDesc.setText(getString(R.string.hours_vs).concat(" ").concat(getString(R.string.total_tasks)));
        xLabels.clear();
        fillHourLabels();
        startMillis = DateTimeUtils.getStartOfDayMillis(offset);
        endMillis = DateTimeUtils.getEndOfDayMillis(offset);
        loadTasks(startMillis, endMillis);
    }

    /**
     * Works like showLastMonth but for the current month; the labels run from the 1st to the
     * month's last day.
     */
    private void showThisMonth() {
        tvToolbarTitle.setText(getString(R.string.this_month));
        period = "thismonth";
        xLabels.clear();
        fillDateLabels(true, false);
        tvDateDesc.setText(DateTimeUtils.formatDayMonthYear(startMillis)
                .concat(" - ").concat(DateTimeUtils.formatDayMonthYear(endMillis)));
        tvChartDesc.setText(getString(R.string.dates).concat(" ").concat(getString(R.string.total_tasks)));
        loadTasks(startMillis, endMillis);
    }

    /**
     * Writes the four status totals counted during renderChart and the row count of the last load.
     */
    private void updateTotals() {
        tvTotalUpcomingTask.setText(String.valueOf(upcomingCount));
        tvTotalCompletedTask.setText(String.valueOf(completedCount));
        tvTotalInCompleteTask.setText(String.valueOf(incompleteCount));
        tvTotalMissedTask.setText(String.valueOf(missedCount));
        tvTotalTask.setText(String.valueOf(tasks.size()));
    }

    /**
     * fillWeekLabels(true) sets the range to the current Sunday-to-Saturday week before the query;
     * the range text is a fixed Sunday-to-Saturday string.
     */
    private void showThisWeek() {
        tvToolbarTitle.setText(getString(R.string.this_week));
        tvDateDesc.setText(getString(R.string.sunday_saturday));
        tvChartDesc.setText(getString(R.string.days).concat(" ").concat(getString(R.string.total_tasks)));
        period = "thisweek";
        xLabels.clear();
        fillWeekLabels(true);
        loadTasks(startMillis, endMillis);
    }
}
