/*
 * Shows a technician's expenses for a chosen period as a bar chart with a total, read from the
 * local database; when online it first downloads three months of expenses into that database. Each
 * period choice (today, yesterday, this week, this month, last month or a picked range) sets
 * filterType, refills chartLabels and sets startTime and endTime. loadExpenses then observes the
 * database query for that range. onExpensesLoaded replaces the expense list, sums it and calls
 * drawChart, which puts each expense into an x slot by hour, weekday or day of month according to
 * filterType. The label-filling methods must run before loadExpenses, because the week and month
 * ones also work out the range that is queried.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;


import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.expense.AddExpenseActivity;
import com.welratec.technician.ui.activity.expense.ExpenseListActivity;
import com.welratec.technician.ui.activity.startup.MainActivity;

import app.expense.ExpenseDetail;
import app.api.ApiResponse;
import app.map.BaseFragment;
import app.marker.MarkerBitmaps;
import app.util.AppUtils;
import app.util.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import picker.DateTimePickerDialog;

public class ExpenseFragment extends BaseFragment {

    @BindView(R.id.barChart)
    BarChart mChart;
    @BindView(R.id.iv_calendar)
    AppCompatImageView ivCalendar;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tv_total_expense)
    AppCompatTextView tvTotalExpense;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.tv_date_desc)
    AppCompatTextView tvDateDesc;
    @BindView(R.id.tv_chart_desc)
    AppCompatTextView tvChartDesc;
    @BindView(R.id.iv_add_expense)
    AppCompatImageView ivAddExpense;

    /**
     * Sum for the shown period, set in onExpensesLoaded; the total panel opens the expense list
     * only while this is above zero.
     */
    private double totalAmount = 0;

    private DateTimePickerDialog.Builder dateRangePicker;
    /**
     * Bounds of the shown period in epoch milliseconds. The show methods and the fill methods
     * overwrite them, the query uses them, and the total panel passes them on to the list screen.
     */
    private long startTime, endTime;
    /**
     * filterType is "today", "yesterday", "thisweek", "thismonth" or "lastmonth" and chooses how
     * drawChart assigns slots. The text fields hold the picked custom range and are read by
     * updateChartMode and fillWeekLabels.
     */
    private String startDateText, endDateText, startDayName, endDayName, filterType;
    private Unbinder unbinder;
    /**
     * One x-axis label per bar, cleared and refilled on every period change; its size sets the
     * number of bars, and AxisLabelFormatter reads it by index.
     */
    private ArrayList<String> chartLabels;
    /**
     * The query now being observed, kept so the next range can remove its observer.
     */
    private LiveData<List<ExpenseDetail>> shownExpenses;
    /**
     * Expenses of the shown period, replaced on each query emission and read by drawChart.
     */
    private ArrayList<ExpenseDetail> expenses;

    /**
     * Picks the chart layout for a picked range. A single day gives 24 hour slots, a
     * Sunday-to-Saturday week gives seven weekday slots, and anything else gives one slot per day.
     * Callers clear chartLabels first. The week case also resets startTime and endTime to that
     * week's bounds.
     */
    private void updateChartMode() {
        tvDateDesc.setText(startDateText.concat(" - ").concat(endDateText));
        if (startDateText.equalsIgnoreCase(endDateText)) {
            tvChartDesc.setText(getString(R.string.hours_vs).concat(" ").concat(getString(R.string.total_expense)));
            filterType = "today";
            fillHourLabels();
        } else if (startDayName.equalsIgnoreCase("sun") && endDayName.equalsIgnoreCase("sat") && isSevenDayRange()) {
            tvChartDesc.setText(getString(R.string.days).concat(" ").concat(getString(R.string.total_expense)));
            filterType = "thisweek";
            fillWeekLabels(false);
        } else {
            tvChartDesc.setText(getString(R.string.dates).concat(" ").concat(getString(R.string.total_expense)));
            filterType = "thismonth";
            fillDayLabels(true, true);
        }
    }

    /**
     * Counts whole days between the two instants, truncated. The 1st to the 31st at the same time
     * of day is 30 days and passes. The 1st to the next 1st after a 31-day month is 31 days and
     * fails.
     */
    private boolean isWithin30Days(long startTime, long endTime) {
        long diff = endTime - startTime;
        long days = diff / (24 * 60 * 60 * 1000);
        return days <= 30;
    }

    /**
     * True when the range spans 6 whole days, e.g. Sunday 00:00 to Saturday 00:00, or to Saturday
     * 23:59 after truncation; with the weekday names checked by the caller, this marks a full
     * week.
     */
    private boolean isSevenDayRange() {
        long diff = endTime - startTime;
        long days = diff / (24 * 60 * 60 * 1000);
        return days == 6;
    }

    /**
     * Appends "0" to "23" and never clears, so callers empty the list first.
     */
    private void fillHourLabels() {
        for (int i = 0; i < 24; i++) {
            chartLabels.add(String.valueOf(i));
        }
    }

    // Adds one "dd" label per day; a custom range keeps the selected start and end times,
    // otherwise the range is set to the current or the previous month
    private void fillDayLabels(boolean isThisMonth, boolean isCustom) {
        Calendar calendar = Calendar.getInstance();
        Date startDate, endDate;

        // In the preset case the range runs from the 1st of the month to its last day at 23:59:59,
        // and both ends are written to startTime and endTime for the query.
        if (!isCustom) {
            calendar.setTime(new Date());
            if (!isThisMonth) {
                calendar.add(Calendar.MONTH, -1);
            }
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            startDate = calendar.getTime();
            startTime = calendar.getTimeInMillis();

            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
            endDate = calendar.getTime();
            endTime = calendar.getTimeInMillis();
        } else {
            // A custom range moves only the local endDate to 23:59:59 of its day, so the last
            // picked day always gets a label while endTime stays as picked.
            calendar.setTime(new Date(startTime));
            startDate = calendar.getTime();
            calendar.setTime(new Date(endTime));
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
            endDate = calendar.getTime();
        }

        long lStartDate = startDate.getTime();
        long lEndDate = endDate.getTime();
        // Adds one label per calendar day, so the 1st to the 30th gives 30 labels and the x
        // indexes run 0 to 29, also across a 23- or 25-hour day at a clock change.
        while (lStartDate <= lEndDate) {
            // Labels are day numbers only, so a range that crosses months reads e.g. 30, 31, 01,
            // 02. drawChart matches custom ranges against these numbers.
            chartLabels.add(new SimpleDateFormat("dd", Locale.getDefault()).format(lStartDate));
            calendar.setTimeInMillis(lStartDate);
            // Adding to DAY_OF_MONTH rolls over into the next month and year, e.g. from 31 Jan to
            // 1 Feb.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            lStartDate = calendar.getTimeInMillis();
        }
    }

    // Adds the weekday labels from Sunday to Saturday and sets the week's start and end times
    private void fillWeekLabels(boolean isToday) {
        // i runs from Calendar.SUNDAY (1) to SATURDAY (7), so the label at index i - 1 lines up
        // with DAY_OF_WEEK - 1 in drawChart.
        for (int i = 1; i <= 7; i++) {
            Calendar calendar = Calendar.getInstance();
            // The week runs Sunday to Saturday whatever day the locale starts it on.
            calendar.setFirstDayOfWeek(Calendar.SUNDAY);
            // For a picked week the calendar starts from startDateText parsed as dd-MM-yyyy. If
            // parsing fails, it stays on the current date.
            if (!isToday) {
                try {
                    calendar.setTime(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(startDateText));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Moves to weekday i within the week of the set date, counted from Sunday as set
            // above.
            calendar.set(Calendar.DAY_OF_WEEK, i);

            // Sunday at 00:00:00 becomes the query start.
            if (i == 1) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                startTime = calendar.getTimeInMillis();
            }

            // Saturday at 23:59:59.000 becomes the query end.
            if (i == 7) {
                calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
                calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
                calendar.set(Calendar.MILLISECOND, 0);
                endTime = calendar.getTimeInMillis();
            }

            chartLabels.add(DateTimeUtils.formatWeekdayOf(calendar));
        }
    }

    /**
     * Switches the observed query to the new range for this technician. Results arrive on the main
     * thread through onExpensesLoaded, which redraws the chart.
     */
    private void loadExpenses(long startTime, long endTime) {
        AppDatabase db = AppDatabase.getDatabase(getBaseActivity());
        // Only the latest range is observed, and only while the view lives: the earlier range's
        // observer is removed first.
        if (shownExpenses != null) {
            shownExpenses.removeObservers(getViewLifecycleOwner());
        }
        shownExpenses = db.getExpenseDao().getExpensesBetween(startTime, endTime, getDataHelper().getTechnicianId());
        shownExpenses.observe(getViewLifecycleOwner(), this::onExpensesLoaded);
    }

    // Online: fetches the expenses of the last three months and stores them locally
    private void loadData() {
        // The download only stores rows. What is shown still comes from the local query that
        // onCreateView starts right afterwards through showTodayOrYesterday.
        if (isNetworkAvailable()) {
            // Requests the 1st of the month three months back through the end of this month, e.g.
            // 1 Feb 00:00:00 to 31 May 23:59:59 when run in May. Errors become a failure response,
            // so nothing is saved and the chain completes.
            getApiService().getExpenseList(getDataHelper().getInt("technicianId"), getThreeMonthsAgoMillis(), getMonthEndMillis())
                    .onErrorReturn(ExpenseFragment::fallbackOnError)
                    .flatMap(this::handleExpenseResponse)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        } else {
            // Offline, today's range is queried directly. The showTodayOrYesterday call in
            // onCreateView then swaps in the same range.
            startTime = DateTimeUtils.getStartOfDayMillis(0);
            endTime = DateTimeUtils.getEndOfDayMillis(0);
            loadExpenses(startTime, endTime);
        }
    }

    /**
     * Sets up the reused builder in range mode with from and to titles and the device's 12- or
     * 24-hour setting. A confirmed pair goes to onCustomRangeSelected.
     */
    private void showDateRangePicker() {
        Calendar selectionCalendar = Calendar.getInstance();

        // The picker opens with today at 00:00:00 selected, with milliseconds left as they are.
        selectionCalendar.set(Calendar.HOUR_OF_DAY, 0);
        selectionCalendar.set(Calendar.MINUTE, 0);
        selectionCalendar.set(Calendar.SECOND, 0);

        dateRangePicker
                .setTitleText(getString(R.string.from_date))
                .setEndTitleText(getString(R.string.to_date))
                .setPositiveButtonText(getString(R.string.done))
                .setInputEnabled(true)
                .setInputMode(DateTimePickerDialog.INPUT_MODE_RANGE)
                .setSelection(selectionCalendar.getTime())
                .setIs24HourFormat(AppUtils.is24HourFormat(getBaseActivity()))
                .build()
                .addOnPositiveButtonClickListener(this::onCustomRangeSelected)
                .show();
    }

    /**
     * Styles the chart once per view. X values are bar indexes labelled through
     * AxisLabelFormatter, and granularity 1 keeps one label per bar. The left axis starts at 0 and
     * abbreviates large values. Zoom is capped at 10x and double-tap zoom is off.
     */
    private void setupChart() {
        TypedValue typedValue = new TypedValue();
        // The font size is read from a dimension resource as a raw float and used for both axes.
        getResources().getValue(R.dimen.graph_font, typedValue, true);
        mChart.setExtraBottomOffset(20f);
        mChart.getViewPortHandler().setMaximumScaleX(10f);
        mChart.getXAxis().setValueFormatter(new AxisLabelFormatter());
        mChart.getXAxis().setTextSize(typedValue.getFloat());
        mChart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        mChart.setFitBars(true);
        mChart.setDoubleTapToZoomEnabled(false);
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
     * Inserts on an io thread and logs the outcome on the main thread. Only the first returned
     * value is checked against -1, and an error is only logged.
     */
    private void saveExpenses(ArrayList<ExpenseDetail> expenseList) {
        Observable
                .fromCallable(() -> insertExpenses(expenseList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Long>>() {
                    @Override
                    public void onNext(List<Long> longs) {
                        Log.d("TAG", ((longs.get(0) != -1) ? "All Expenses are Inserted" : "Expense are not Inserted"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("TAG", "Expense are not Inserted");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs on each emission of the observed query. A null or empty list leaves expenses empty,
     * shows the no-data text and gives a zero total; otherwise the emitted list becomes expenses.
     * String.valueOf prints the double sum, e.g. 12.5 + 7.5 shows "20.0".
     */
    private void onExpensesLoaded(List<ExpenseDetail> list) {
        mChart.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);

        expenses.clear();
        if (list != null && list.size() > 0) {
            expenses = (ArrayList<ExpenseDetail>) list;
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
        double totalExpense = 0;
        for (ExpenseDetail expense : expenses) {
            totalExpense += expense.getExpenseAmount();
        }
        tvTotalExpense.setText(String.valueOf(totalExpense));
        totalAmount = totalExpense;
        // Draws one bar per label: 24 in hour mode, 7 in week mode, or the number of days in the
        // range.
        drawChart(chartLabels.size());
    }

    /**
     * Turns any error into a failure response, so flatMap still receives a value and the
     * subscription ends normally.
     */
    private static <T> ApiResponse<T> fallbackOnError(Throwable throwable) {
        return ApiResponse.failure();
    }

    /**
     * When the response is successful and non-empty, marks each downloaded expense as synced and
     * saves them. The response itself is passed on unchanged.
     */
    private ObservableSource handleExpenseResponse(ApiResponse response) {
        if (response.isSuccess() && response.getData() != null && ((ArrayList) response.getData()).size() > 0) {
            for (ExpenseDetail expenseDetail : (ArrayList<ExpenseDetail>) response.getData()) {
                expenseDetail.setSync(true);
            }
            saveExpenses((ArrayList<ExpenseDetail>) response.getData());
        }
        return Observable.just(response);
    }

    private void onCustomRangeSelected(List<Date> dateList) {
        // Expects both a start and an end date. A list of size 1 would throw at get(1). Over 30
        // whole days shows a toast and keeps the picker open, and the period stays as it was.
        if (dateList.size() > 0 && isWithin30Days(dateList.get(0).getTime(), dateList.get(1).getTime())) {

            // Labels are cleared before updateChartMode refills them. The title is set to the
            // custom text that drawChart checks when it decides to match days by label.
            chartLabels.clear();
            tvToolbarTitle.setText(getString(R.string.custom));
            Date start = dateList.get(0);
            Date end = dateList.get(1);
            startTime = start.getTime();
            endTime = end.getTime();
            startDateText = DateTimeUtils.formatDayMonthYear(start.getTime());
            endDateText = DateTimeUtils.formatDayMonthYear(end.getTime());
            startDayName = DateTimeUtils.formatWeekday(start.getTime());
            endDayName = DateTimeUtils.formatWeekday(end.getTime());

            // updateChartMode may replace startTime and endTime with the week's bounds, so it runs
            // before the query.
            updateChartMode();
            loadExpenses(startTime, endTime);
            dateRangePicker.clear();
        } else if (dateList.size() > 0) {
            showToast(getString(R.string.date_difference_cannot_more_then_31_days));
        }
    }

    /**
     * Runs on the io thread from saveExpenses and returns the DAO's list of Long results.
     */
    private List<Long> insertExpenses(ArrayList<ExpenseDetail> expenseList) {
        AppDatabase db = AppDatabase.getDatabase(getBaseActivity());
        return db.getExpenseDao().insertExpenses(expenseList);
    }

    @OnClick({R.id.iv_calendar, R.id.tv_toolbar_title, R.id.iv_add_expense, R.id.panel_total_expense})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_calendar:

                // The filter menu is a full-screen dialog over a blurred snapshot of the host's
                // main layout. Each option sets its period and then dismisses the dialog, and a
                // tap on the layout only dismisses it.
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_filter, null);
                final AppCompatDialog dialog = new AppCompatDialog(getBaseActivity(), R.style.FullScreenDialog);
                dialog.setContentView(dialogView);
                Window window = dialog.getWindow();
                Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                TextView tvToday = dialogView.findViewById(R.id.tv_today);
                TextView tvYesterday = dialogView.findViewById(R.id.tv_yesterday);
                TextView tvThisWeek = dialogView.findViewById(R.id.tv_week);
                TextView tvThisMonth = dialogView.findViewById(R.id.tv_month);
                TextView tvLastMonth = dialogView.findViewById(R.id.tv_last_month);
                TextView tvCustom = dialogView.findViewById(R.id.tv_custom);
                ImageView ivBackground = dialogView.findViewById(R.id.bg_img);
                ViewGroup alertLayout = dialogView.findViewById(R.id.constraint_alert);
                // The host activity must be MainActivity, because its layMain view is captured for
                // the blur; any other host fails the cast.
                ivBackground.setImageBitmap(getSessionManager().blurBitmap(getContext(), MarkerBitmaps.viewToBitmap(((MainActivity) Objects.requireNonNull(getActivity())).layMain, getBaseActivity())));
                alertLayout.setOnClickListener(v -> onDismissClick(dialog, v));
                tvToday.setOnClickListener((v) -> onTodayOption(dialog, v));
                tvYesterday.setOnClickListener((v) -> onYesterdayOption(dialog, v));
                tvThisWeek.setOnClickListener((v) -> onWeekOption(dialog, v));
                tvThisMonth.setOnClickListener((v) -> onMonthOption(dialog, v));
                tvLastMonth.setOnClickListener((v) -> onLastMonthOption(dialog, v));
                tvCustom.setOnClickListener((v) -> onCustomRangeOption(dialog, v));
                dialog.show();
                break;

            case R.id.iv_add_expense:
                intent = new Intent(getBaseActivity(), AddExpenseActivity.class);
                startActivity(intent);
                break;

            case R.id.panel_total_expense:
                // The list screen receives the shown range plus the title and total as displayed.
                // With a zero total only a toast appears.
                if (totalAmount > 0.0d) {
                    intent = new Intent(getBaseActivity(), ExpenseListActivity.class);
                    intent.putExtra("starttime", startTime);
                    intent.putExtra("endtime", endTime);
                    intent.putExtra("dayTitle", tvToolbarTitle.getText().toString());
                    intent.putExtra("totalExpense", tvTotalExpense.getText().toString());
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_expense_found));
                }
                break;
        }
    }

    /**
     * Binds the views before anything touches them. It creates chartLabels and expenses before
     * loadData and showTodayOrYesterday, which clear and fill them. The screen opens on today's
     * hours.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expense, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The add button is hidden unless the stored is_expense_allow flag is true.
        if (!getDataHelper().getBoolean("is_expense_allow")) {
            ivAddExpense.setVisibility(View.GONE);
        }
        AppUtils.setStatusBarColor(getBaseActivity(), "#f3f1f2");
        dateRangePicker = new DateTimePickerDialog.Builder(getBaseActivity());
        setupChart();
        chartLabels = new ArrayList<>();
        expenses = new ArrayList<>();
        loadData();
        showTodayOrYesterday(true);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. The query observer goes away with the view lifecycle it was
        // registered on.
        unbinder.unbind();
    }

    private void onCustomRangeOption(AppCompatDialog dialog, View v) {
        showDateRangePicker();
        dialog.dismiss();
    }

    private void onDismissClick(AppCompatDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onTodayOption(AppCompatDialog dialog, View v) {
        showTodayOrYesterday(true);
        dialog.dismiss();
    }

    private void onYesterdayOption(AppCompatDialog dialog, View v) {
        showTodayOrYesterday(false);
        dialog.dismiss();
    }

    private void onWeekOption(AppCompatDialog dialog, View v) {
        showThisWeek();
        dialog.dismiss();
    }

    private void onMonthOption(AppCompatDialog dialog, View v) {
        showThisMonth();
        dialog.dismiss();
    }

    private void onLastMonthOption(AppCompatDialog dialog, View v) {
        showLastMonth();
        dialog.dismiss();
    }

    // Sums the expenses that fall into each x slot (hour, weekday or day of month)
    private void drawChart(int xCount) {
        // Resets zoom and clears the old data before the new data set is built.
        mChart.fitScreen();
        mChart.clear();
        mChart.notifyDataSetChanged();

        ArrayList<BarEntry> yVals = new ArrayList<>();
        ArrayList dataSets = new ArrayList<>();

        if (expenses.size() > 0) {
            for (int i = 0; i < xCount; i++) {
                int totalExpense = 0;
                for (ExpenseDetail e : expenses) {
                    // Hour mode: an expense at 14:05 lands in slot 14.
                    if (filterType.equalsIgnoreCase("today") || filterType.equalsIgnoreCase("yesterday")) {
                        if (Integer.parseInt(new SimpleDateFormat("HH", Locale.getDefault()).format(new Date(e.getExpenseDate()))) != i) {
                            continue;
                        }
                    } else if (filterType.equalsIgnoreCase("thisweek")) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(e.getExpenseDate()));
                        if (calendar.get(Calendar.DAY_OF_WEEK) - 1 != i) {
                            continue;
                        }
                    } else if (filterType.equalsIgnoreCase("thismonth") || filterType.equalsIgnoreCase("lastmonth")) {
                        int day = Integer.parseInt(new SimpleDateFormat("dd", Locale.getDefault()).format(new Date(e.getExpenseDate())));
                        // A custom range compares the day of month with the label at i. For labels
                        // 30, 31, 01, 02, an expense on the 1st matches "01" at slot 2.
                        if (tvToolbarTitle.getText().toString().equalsIgnoreCase(getString(R.string.custom))) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(e.getExpenseDate()));
                            if (calendar.get(Calendar.DAY_OF_MONTH) != Integer.parseInt(chartLabels.get(i))) {
                                continue;
                            }
                        } else {
                            // Preset months start at day 1, so day d goes to slot d - 1.
                            if (day != i + 1)
                                continue;
                        }
                    } else {
                        // Any other filterType adds nothing to the slot.
                        continue;
                    }
                    totalExpense += e.getExpenseAmount();
                }
                yVals.add(new BarEntry(i, totalExpense));
            }
            BarDataSet set = new BarDataSet(yVals, "");
            set.setDrawValues(false);
            set.setDrawIcons(false);
            set.setColors(getResources().getColor(R.color.colorTaskUpcoming));
            dataSets.add(set);
        } else {
            // With no expenses the chart gets a BarData with no data sets, so no bars are drawn.
            tvNoData.setVisibility(View.VISIBLE);
        }

        BarData data = new BarData(dataSets);
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * Fills the labels first, because fillDayLabels(false, false) is what sets startTime and
     * endTime to the previous month before the text and the query use them.
     */
    private void showLastMonth() {
        tvToolbarTitle.setText(R.string.last_month);
        filterType = "lastmonth";

        chartLabels.clear();
        fillDayLabels(false, false);
        tvDateDesc.setText(DateTimeUtils.formatDayMonthYear(startTime).concat(" - ").concat(DateTimeUtils.formatDayMonthYear(endTime)));
        tvChartDesc.setText(getString(R.string.dates).concat(" ").concat(getString(R.string.total_expense)));
        loadExpenses(startTime, endTime);
    }

    /**
     * Today uses day offset 0 and yesterday -1 for the day bounds from DateTimeUtils; both show 24
     * hour slots.
     */
    private void showTodayOrYesterday(boolean isToday) {
        int day;
        if (isToday) {
            tvToolbarTitle.setText(getString(R.string.today));
            filterType = "today";
            day = 0;
        } else {
            tvToolbarTitle.setText(R.string.yesterday);
            filterType = "yesterday";
            day = -1;
        }
        tvDateDesc.setText(getString(R.string.hours));
        tvChartDesc.setText(getString(R.string.hours_vs).concat(" ").concat(getString(R.string.total_expense)));
        chartLabels.clear();
        fillHourLabels();

        startTime = DateTimeUtils.getStartOfDayMillis(day);
        endTime = DateTimeUtils.getEndOfDayMillis(day);
        loadExpenses(startTime, endTime);
    }

    private void showThisMonth() {
        tvToolbarTitle.setText(getString(R.string.this_month));
        filterType = "thismonth";

        chartLabels.clear();
        // fillDayLabels(true, false) sets startTime and endTime to the current month before the
        // date text and the query read them.
        fillDayLabels(true, false);
        tvDateDesc.setText(DateTimeUtils.formatDayMonthYear(startTime).concat(" - ").concat(DateTimeUtils.formatDayMonthYear(endTime)));
        tvChartDesc.setText(getString(R.string.dates).concat(" ").concat(getString(R.string.total_expense)));
        loadExpenses(startTime, endTime);
    }

    private void showThisWeek() {
        tvToolbarTitle.setText(getString(R.string.this_week));
        tvDateDesc.setText(getString(R.string.sunday_saturday));
        tvChartDesc.setText(getString(R.string.days).concat(" ").concat(getString(R.string.total_expense)));
        filterType = "thisweek";
        chartLabels.clear();
        // fillWeekLabels(true) works out this week's Sunday-to-Saturday bounds from the current
        // date before the query uses them.
        fillWeekLabels(true);
        loadExpenses(startTime, endTime);
    }

    /**
     * Last day of the current month at 23:59:59, with milliseconds left as they are now; this is
     * the download's upper bound.
     */
    public long getMonthEndMillis() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal.getTimeInMillis();
    }

    /**
     * First day of the month three months back at 00:00:00, e.g. 1 Feb when run on 15 May; this is
     * the download's lower bound. Adding months clamps the day, so 31 May minus three months stays
     * in February before the day is set to 1.
     */
    public long getThreeMonthsAgoMillis() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -3);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Maps an x value to its label by index, e.g. 3.0 in hour mode gives "3". Values past the last
     * label give an empty string.
     */
    private class AxisLabelFormatter implements IAxisValueFormatter {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return (value < chartLabels.size()) ? chartLabels.get((int) value) : "";
        }
    }
}
