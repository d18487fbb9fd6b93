/*
 * Runs a screen for entering a leave request. The user picks a leave type from a spinner filled
 * from Room, picks a from date and a to date in picker dialogs, and types a reason; an input
 * filter strips certain characters from the reason. A picked date is rejected if its weekday is
 * missing from the stored "workingDays" list, or, for short ranges, if it is a stored holiday. On
 * add, the form is validated and the stored leaves are loaded on an IO thread and checked for
 * overlap. The leave then goes to the API when a network is available, or straight into the local
 * database otherwise. The from/to calendar and millis fields are shared state: the pickers write
 * them, and validation, day counting and leave building read them.
 */
package com.welratec.technician.ui.activity.leave;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.adapter.LeaveTypeSpinnerAdapter;
import com.welratec.technician.roomdatabase.AppDatabase;

import app.api.ApiResponse;
import app.map.BaseActivity;
import app.util.AppUtils;
import app.util.DateTimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import leave.Leave;
import leave.LeaveResponse;
import leave.LeaveType;

import picker.DateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.google.gson.JsonObject;

/**
 * Implements View.OnClickListener only for the help icon; the other clicks reach onViewClicked
 * through the generated binding.
 */
public class AddLeaveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are filled when ButterKnife.bind runs in onCreate and are set back to null
     * by the binding's unbind.
     */
    @BindView(R.id.spinner_leave_category)
    Spinner spinnerLeaveCategory;
    @BindView(R.id.tv_from_date)
    AppCompatTextView tvFromDate;
    @BindView(R.id.tv_to_date_label)
    AppCompatTextView tvToDateLabel;
    @BindView(R.id.tv_to_date)
    AppCompatTextView tvToDate;
    @BindView(R.id.iv_add_leave)
    AppCompatImageView ivAddLeave;
    @BindView(R.id.edt_reason)
    AppCompatEditText edtReason;
    @BindView(R.id.iv_back_arrow)
    AppCompatImageButton ivBackArrow;
    @BindView(R.id.tv_leave_title)
    AppCompatTextView tvLeaveTitle;
    @BindView(R.id.ivHelpOption)
    AppCompatImageView ivHelpOption;

    private LeaveTypeSpinnerAdapter leaveTypeAdapter;
    /**
     * Hold the last accepted date for each end and preselect it when a picker reopens; each
     * accepted pick replaces the calendar with a new instance.
     */
    private Calendar fromCalendar, toCalendar;
    /**
     * Stay 0 until a date is accepted, and are read by validation, day counting, the overlap check
     * and buildLeave.
     */
    private long fromDateMillis, toDateMillis;
    /**
     * Holds the from-date builder only, so onBackPressed can tell whether that dialog is open; the
     * to-date picker uses a local builder.
     */
    private DateTimePickerDialog.Builder datePicker;
    /**
     * Once loaded, index 0 is a placeholder with id -1, so spinner positions map one to one onto
     * list indices.
     */
    private ArrayList<LeaveType> leaveTypes;
    /**
     * Stays empty until the help video response sets it; the help icon tap checks its scheme
     * before opening it.
     */
    private String helpUrl = "";

    private final InputFilter reasonFilter = (source, start, end, dest, dstart, dend) ->
            filterReasonInput(source, start, end, dest, dstart, dend);

    // Drops the disallowed special characters from the typed or pasted input
    private static CharSequence filterReasonInput(CharSequence source, int start, int end,
                                                   Spanned dest, int dstart, int dend) {
        char[] invalidChars = {'\'', '"', '%', '&', '<', '>', '$', '\uffe5', '₹', '€', '"', '\\'};
        // Scans only the newly inserted span source[start, end); text already in the field (dest)
        // is never inspected.
        for (int i = start; i < end; i++) {
            if (new String(invalidChars).contains(String.valueOf(source.charAt(i)))) {
                // On the first blocked character, the whole inserted span is rebuilt without any
                // blocked characters, so pasting a<b>c inserts abc.
                StringBuilder kept = new StringBuilder();
                for (int j = start; j < end; j++) {
                    if (new String(invalidChars).indexOf(source.charAt(j)) < 0) {
                        kept.append(source.charAt(j));
                    }
                }
                // A non-null return makes the EditText insert this text in place of the typed or
                // pasted span.
                return kept;
            }
        }
        // Null tells Android to accept the input unchanged; this is the path when nothing matched.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_leave);
        // Must follow setContentView so the views exist, and must precede any use of a bound field
        // such as edtReason below.
        ButterKnife.bind(this);
        AppUtils.setStatusBarColor(this, "#f3f1f2");
        edtReason.setFilters(new InputFilter[]{reasonFilter});
        leaveTypes = new ArrayList<>();
        leaveTypeAdapter = new LeaveTypeSpinnerAdapter(this);
        // Type loading is asynchronous; the spinner shows the adapter's current contents until
        // onLeaveTypesLoaded supplies the list.
        loadLeaveTypes();
        spinnerLeaveCategory.setAdapter(leaveTypeAdapter);
        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();
        // Created up front so that onBackPressed can call isShowing before any picker has been
        // opened.
        datePicker = new DateTimePickerDialog.Builder(this);
        // Without this flag no request is made, helpUrl stays empty, and a tap on the help icon
        // shows the invalid-URL toast.
        if (getDataHelper().getBoolean("showHelpVideo")) {
            loadHelpVideo();
        }
        ivHelpOption.setOnClickListener(this);
    }

    private void loadLeaveTypes() {
        // The observer is bound to this activity's lifecycle and runs again whenever the stored
        // leave types change.
        AppDatabase.getInstance(this).leaveTypeDao().getAllLeaveTypes().observe(this, this::onLeaveTypesLoaded);
    }

    /**
     * Rebuilds the list on each emission: the placeholder first, then the stored types, with
     * position 1 (the first real type) preselected when any exist. With an empty table only the
     * placeholder remains, so validation asks for a leave type. A null emission leaves the list
     * untouched.
     */
    private void onLeaveTypesLoaded(List<LeaveType> types) {
        if (types != null) {
            leaveTypes.clear();
            leaveTypes.add(new LeaveType(-1, "--Select Type--"));
            if (types.size() > 0) {
                leaveTypes.addAll(types);
                spinnerLeaveCategory.setSelection(1);
            }
            leaveTypeAdapter.setLeaveTypes(leaveTypes);
        }
    }

    @OnClick({R.id.tv_from_date, R.id.tv_to_date, R.id.iv_add_leave, R.id.iv_back_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_from_date: {
                showFromDatePicker();
                // Tag 1 records that the from-date picker was opened; it is set even if that pick
                // is cancelled or rejected.
                tvToDate.setTag(1);
                break;
            }
            case R.id.tv_to_date: {
                // Requires both the tag and a non-empty from-date text, so the to-date picker,
                // which uses fromCalendar as its minimum, opens only after a from date has been
                // accepted.
                if (tvToDate.getTag() != null && tvToDate.getTag().equals(1) && tvFromDate.getText().length() > 0) {
                    showToDatePicker();
                } else {
                    showShortToast(getString(R.string.select_from_date_first));
                }
                break;
            }
            case R.id.iv_add_leave: {
                // Validation must pass first, because checkOverlapAndSave and buildLeave read the
                // millis fields as already set.
                if (validateLeaveForm()) {
                    checkOverlapAndSave(fromDateMillis, toDateMillis);
                }
                break;
            }
            case R.id.iv_back_arrow:
                confirmDiscard();
                break;
        }
    }

    private void showFromDatePicker() {
        // A fresh builder is stored in the field each time, so onBackPressed and
        // onFromDateSelected act on the dialog that is actually shown.
        datePicker = new DateTimePickerDialog.Builder(this);
        datePicker.setTitleText(getString(R.string.select_date))
                .setInputMode(1)
                .setFullscreen(true)
                .setSelection(fromCalendar.getTime())
                .setPositiveButtonText(getString(R.string.done))
                .setInputEnabled(true)
                .addOnPositiveButtonClickListener(this::onFromDateSelected)
                .build()
                .show();
    }

    /**
     * Uses only the first selected date. On a weekend or holiday hit, a toast is shown and the
     * previous from date, millis and calendar stay as they were.
     */
    private void onFromDateSelected(List<Date> selectedDays) {
        if (selectedDays.size() > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(selectedDays.get(0).getTime());
            if (isWeekend(cal)) {
                showShortToast(getString(R.string.selected_day_is_weekend));
            } else if (!isHoliday(cal)) {
                tvFromDate.setText(DateTimeUtils.formatDate("dd-MM-yyyy", cal.getTimeInMillis()));
                fromDateMillis = cal.getTimeInMillis();
                this.fromCalendar = cal;
            } else {
                showShortToast(getString(R.string.selected_day_is_holiday));
            }
        }
        datePicker.clear();
    }

    private void showToDatePicker() {
        // Kept local and passed to onToDateSelected, so the field datePicker still refers to the
        // from-date builder.
        DateTimePickerDialog.Builder pickerTo = new DateTimePickerDialog.Builder(this);
        pickerTo.setTitleText(getString(R.string.select_date))
                .setInputMode(1)
                .setMinDate(Calendar.getInstance().getTime())
                .setFullscreen(true)
                .setSelection(toCalendar.getTime())
                .setMinDate(fromCalendar.getTime())
                .setPositiveButtonText(getString(R.string.done))
                .setInputEnabled(true)
                .addOnPositiveButtonClickListener(datesTo -> onToDateSelected(pickerTo, datesTo))
                .build()
                .show();
    }

    /**
     * Applies the same weekend and holiday rules as the from date, but writes the to-date text,
     * millis and calendar.
     */
    private void onToDateSelected(DateTimePickerDialog.Builder pickerTo, List<Date> datesTo) {
        if (datesTo.size() > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(datesTo.get(0).getTime());
            if (isWeekend(cal)) {
                showShortToast(getString(R.string.selected_day_is_weekend));
            } else if (!isHoliday(cal)) {
                tvToDate.setText(DateTimeUtils.formatDate("dd-MM-yyyy", cal.getTimeInMillis()));
                toDateMillis = cal.getTimeInMillis();
                this.toCalendar = cal;
            } else {
                showShortToast(getString(R.string.selected_day_is_holiday));
            }
        }
        pickerTo.clear();
    }

    /**
     * Returns the Calendar.DAY_OF_WEEK numbers (1 = Sunday to 7 = Saturday), as strings, that are
     * absent from the comma-separated "workingDays" setting. For example, "2,3,4,5,6" yields ["1",
     * "7"]. An empty setting yields an empty list, so no weekday counts as non-working.
     */
    private ArrayList<String> getNonWorkingDays() {
        ArrayList<String> nonWorkingList = new ArrayList<>();
        ArrayList<String> allDays = new ArrayList<>();
        allDays.add(String.valueOf(1));
        allDays.add(String.valueOf(2));
        allDays.add(String.valueOf(3));
        allDays.add(String.valueOf(4));
        allDays.add(String.valueOf(5));
        allDays.add(String.valueOf(6));
        allDays.add(String.valueOf(7));
        if (getDataHelper().getString("workingDays").length() > 0) {
            String[] workingDays = getDataHelper().getString("workingDays").split(",");
            ArrayList<String> workingList = new ArrayList<>(Arrays.asList(workingDays));
            for (String day : allDays) {
                if (!workingList.contains(day)) {
                    nonWorkingList.add(day);
                }
            }
        }
        return nonWorkingList;
    }

    // Holidays are only checked while the selected range spans at most two days
    private boolean isHoliday(Calendar day) {
        // Holidays are stored as comma-separated epoch millis; each entry goes through
        // Long.parseLong and is matched by calendar date. The range length comes from the current
        // millis fields, not from the day being checked. While only the from date is set and
        // toDateMillis is 0, the negative difference gives a count of at most 2, so holidays are
        // checked.
        boolean holiday = false;
        if (getDataHelper().getString("holidays").length() > 0) {
            String[] holidayList = getDataHelper().getString("holidays").split(",");
            if (getLeaveDayCount() <= 2 && holidayList.length > 0) {
                for (String h : holidayList) {
                    if (isSameDay(Long.parseLong(h), day.getTimeInMillis())) {
                        holiday = true;
                    }
                }
            }
        }
        return holiday;
    }

    /**
     * Counts whole days from from to to, including both ends. For example, 10 Mar 09:00 to 12 Mar
     * 09:00 gives 172800000 / 86400000 = 2, plus 1 = 3. The division rounds to whole days, so a
     * 23- or 25-hour day at a clock change still counts as one.
     */
    private long getLeaveDayCount() {
        long diff = 0;
        try {
            long diffInMillis = toDateMillis - fromDateMillis;
            diff = Math.round(diffInMillis / (1000d * 60 * 60 * 24));
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
        // The +1 makes the count inclusive. When to precedes from, the count drops to 0 or below,
        // and the day-walking loops that use it run no times.
        return diff + 1;
    }

    /**
     * Walks forward one day at a time from the given date for the inclusive day count, tallies the
     * days that match a holiday entry, and returns the count minus that tally. Example: a 10–12
     * Mar range with 11 Mar listed gives 3 - 1 = 2. A date listed twice is tallied twice. With no
     * holidays setting, the full count is returned.
     */
    private long getNonHolidayCount(long date) {
        long holidaysCount = 0;
        if (getDataHelper().getString("holidays").length() > 0) {
            String[] holidayList = getDataHelper().getString("holidays").split(",");
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(date);
            for (int i = 0; i < getLeaveDayCount(); i++) {
                for (String h : holidayList) {
                    if (isSameDay(Long.parseLong(h), day.getTimeInMillis())) {
                        holidaysCount++;
                    }
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return (getLeaveDayCount() - holidaysCount);
    }

    /**
     * Walks the same days as getNonHolidayCount and tallies those whose weekday is non-working.
     * Example: Friday to Monday with workingDays "2,3,4,5,6" tallies Saturday and Sunday, giving
     * 2.
     */
    private long getNonWorkingDaysCount(long date) {
        ArrayList<String> nonWorkingList = getNonWorkingDays();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(date);
        long noOfDaysNonWorking = 0;
        for (int i = 0; i < getLeaveDayCount(); i++) {
            String currentDay = String.valueOf(day.get(Calendar.DAY_OF_WEEK));
            for (String nonWorking : nonWorkingList) {
                if (currentDay.equalsIgnoreCase(nonWorking)) {
                    noOfDaysNonWorking++;
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return noOfDaysNonWorking;
    }

    /**
     * Formats both instants as dd-MM-yyyy in the default time zone, so equal strings mean the same
     * calendar day regardless of the time of day.
     */
    private boolean isSameDay(long a, long b) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Log.e("same date", "" + (sdf.format(a).compareTo(sdf.format(b))));
        return sdf.format(a).compareTo(sdf.format(b)) == 0;
    }

    /**
     * Builds the shift end from the date of the stored "shiftValidTo" and the hour, minute and
     * second of the second value from getShiftTimes. It returns true only when the given instant
     * is strictly later. Example: with a valid-to date of 31 Mar and an 18:00 end, any time on 1
     * Apr is after the end, but 31 Mar 10:00 is not.
     */
    private boolean isAfterShiftEnd(long compareToDay) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(compareToDay);
        Calendar shiftEnd = Calendar.getInstance();
        shiftEnd.setTimeInMillis(getDataHelper().getLong("shiftValidTo"));
        Calendar shiftEndTime = Calendar.getInstance();
        shiftEndTime.setTimeInMillis(DateTimeUtils.getShiftTimes(this)[1]);
        shiftEnd.set(Calendar.HOUR_OF_DAY, shiftEndTime.get(Calendar.HOUR_OF_DAY));
        shiftEnd.set(Calendar.MINUTE, shiftEndTime.get(Calendar.MINUTE));
        shiftEnd.set(Calendar.SECOND, shiftEndTime.get(Calendar.SECOND));
        return day.after(shiftEnd);
    }

    /**
     * "Weekend" here means any weekday missing from workingDays, not only Saturday and Sunday.
     */
    private boolean isWeekend(Calendar day) {
        ArrayList<String> nonWorkingList = getNonWorkingDays();
        String currentDay = String.valueOf(day.get(Calendar.DAY_OF_WEEK));
        return nonWorkingList.contains(currentDay);
    }

    private boolean validateLeaveForm() {
        String toDate = tvToDate.getText().toString().trim();
        String fromDate = tvFromDate.getText().toString().trim();
        String reason = Objects.requireNonNull(edtReason.getText()).toString().trim();
        // An id of -1 means the placeholder entry is still selected.
        int leaveTypeId = leaveTypes.get(spinnerLeaveCategory.getSelectedItemPosition()).getId();
        // Missing-field messages append a field name to this prefix; the range and working-day
        // failures replace the message entirely.
        String message = "Please enter ";
        boolean isValid = false;
        if (leaveTypeId == -1) {
            message += getString(R.string.leave_type);
        } else if (fromDate.equalsIgnoreCase("")) {
            message += getString(R.string.from_date);
        } else if (toDate.equalsIgnoreCase("")) {
            message += getString(R.string.to_date);
        } else if (reason.equalsIgnoreCase("")) {
            message += getString(R.string.reason_for_leave);
        } else if (!isValidRange(fromDateMillis, toDateMillis)) {
            message = getString(R.string.to_date_must_be_greater_then_from_date);
        } else {
            // An empty workingDays setting blocks saving, since getNonWorkingDays then cannot mark
            // any day.
            if (getDataHelper().getString("workingDays").equalsIgnoreCase("")) {
                message = getString(R.string.working_days_validation);
            } else if (!getDataHelper().getBoolean("noShift")
                    && (isAfterShiftEnd(toDateMillis) || isAfterShiftEnd(fromDateMillis))) {
                Toast.makeText(this, "You are not allowed to Add Leave for this Dates, Please contact Manager.", Toast.LENGTH_LONG).show();
                return false;
            } else {
                isValid = true;
                message = "";
            }
        }
        if (!isValid) {
            showShortToast(message);
        }
        return isValid;
    }

    /**
     * Valid when from is strictly before to, or when both fall on the same calendar date. A 14:00
     * from and a 09:00 to on the same day therefore still pass.
     */
    private boolean isValidRange(long from, long to) {
        Calendar toCal = Calendar.getInstance();
        Calendar fromCal = Calendar.getInstance();
        toCal.setTimeInMillis(to);
        fromCal.setTimeInMillis(from);

        int yearTo = toCal.get(Calendar.YEAR);
        int monthTo = toCal.get(Calendar.MONTH);
        int dayTo = toCal.get(Calendar.DAY_OF_MONTH);
        int yearFrom = fromCal.get(Calendar.YEAR);
        int monthFrom = fromCal.get(Calendar.MONTH);
        int dayFrom = fromCal.get(Calendar.DAY_OF_MONTH);

        return (fromCal.before(toCal) || (yearTo == yearFrom && monthTo == monthFrom && dayTo == dayFrom));
    }

    private void confirmDiscard() {
        // Asks for confirmation only when any field holds text; an untouched form closes at once.
        if (tvFromDate.getText().length() > 0 || tvToDate.getText().length() > 0 || edtReason.getText().length() > 0) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage(R.string.are_you_sure_you_want_to_discard);
            builder.setPositiveButton(getString(R.string.ok), this::onDiscardConfirmed);
            builder.setNegativeButton(getString(R.string.cancel), AddLeaveActivity::onDiscardCancelled);
            builder.show();
        } else {
            // Calling super directly skips this class's onBackPressed, which would otherwise route
            // back into confirmDiscard.
            AddLeaveActivity.super.onBackPressed();
        }
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.hideKeyboard(this);
        AddLeaveActivity.super.onBackPressed();
    }

    private static void onDiscardCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Reads all stored leaves on an IO thread and runs the overlap check and the save decision on
     * the main thread.
     */
    public void checkOverlapAndSave(long from, long to) {
        Observable.fromCallable(this::loadLeavesFromDb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Leave>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Leave> response) {
                        for (Leave leave : response) {
                            Calendar fromDate = Calendar.getInstance();
                            fromDate.setTimeInMillis(leave.getFromDate());
                            int fromDateYear = fromDate.get(Calendar.YEAR);
                            int fromDateMonth = fromDate.get(Calendar.MONTH);
                            int fromDateDay = fromDate.get(Calendar.DAY_OF_MONTH);

                            Calendar toDate = Calendar.getInstance();
                            toDate.setTimeInMillis(leave.getToDate());
                            int toDateYear = toDate.get(Calendar.YEAR);
                            int toDateMonth = toDate.get(Calendar.MONTH);
                            int toDateDay = toDate.get(Calendar.DAY_OF_MONTH);

                            Calendar fromCal = Calendar.getInstance();
                            fromCal.setTimeInMillis(from);
                            int newFromDateYear = fromCal.get(Calendar.YEAR);
                            int newFromDateMonth = fromCal.get(Calendar.MONTH);
                            int newFromDateDay = fromCal.get(Calendar.DAY_OF_MONTH);

                            Calendar toCal = Calendar.getInstance();
                            toCal.setTimeInMillis(to);
                            int newToDateYear = toCal.get(Calendar.YEAR);
                            int newToDateMonth = toCal.get(Calendar.MONTH);
                            int newToDateDay = toCal.get(Calendar.DAY_OF_MONTH);

                            // Reject the new range when it collides with an already stored leave
                            if ((newFromDateYear * 10000 + newFromDateMonth * 100 + newFromDateDay)
                                    <= (toDateYear * 10000 + toDateMonth * 100 + toDateDay)
                                    && (newToDateYear * 10000 + newToDateMonth * 100 + newToDateDay)
                                    >= (fromDateYear * 10000 + fromDateMonth * 100 + fromDateDay)) {
                                showShortToast(getString(R.string.select_another_date));
                                // The first collision stops the whole flow, and nothing is sent or
                                // saved.
                                return;
                            }
                        }
                        // Online, the server's copy of the leave is saved after the API call;
                        // offline, the locally built leave is saved with synced set to false.
                        if (isNetworkAvailable()) {
                            submitLeave(buildLeave());
                        } else {
                            saveLeave(buildLeave());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    // A failed load ends here with no message and nothing saved.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private Leave buildLeave() {
        Leave leave = new Leave();
        // The id comes from the session manager's negative counter.
        leave.setId(getSessionManager().nextNegativeTaskNumber());
        leave.setTechnicianId(getDataHelper().getInt("technicianId"));
        leave.setStatus(0);
        // Working days equal the inclusive day count minus holidays minus non-working weekdays.
        // Example: Monday to Friday with one listed holiday and no off days gives 5 - 1 - 0 = 4.
        leave.setNoOfDays((int) (getNonHolidayCount(fromDateMillis) - getNonWorkingDaysCount(fromDateMillis)));
        leave.setLeaveTypeName(leaveTypes.get(spinnerLeaveCategory.getSelectedItemPosition()).getName());
        leave.setLeaveTypeId(leaveTypes.get(spinnerLeaveCategory.getSelectedItemPosition()).getId());
        leave.setUserId(getSessionManager().getUserId());
        leave.setReason(edtReason.getText().toString());
        leave.setFromDate(fromDateMillis);
        leave.setToDate(toDateMillis);
        leave.setSynced(false);
        return leave;
    }

    /**
     * Runs on the IO thread through fromCallable in checkOverlapAndSave, not on the main thread.
     */
    private List<Leave> loadLeavesFromDb() {
        return getAppDatabase().leaveDao().getAllLeaves();
    }

    private void submitLeave(Leave leave) {
        showProgress();
        getApiService().addLeave(
                leave.getTechnicianId(), leave.getLeaveTypeId(), leave.getFromDate(), leave.getToDate(), leave.getReason())
                .onErrorReturn(AddLeaveActivity::toFailureResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::handleLeaveResponse)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static ApiResponse<LeaveResponse> toFailureResponse(Throwable throwable) {
        return ApiResponse.failure();
    }

    /**
     * On success, every leave in the response is saved, and each successful save shows a toast and
     * calls finish. The returned Observable only satisfies flatMap; its value is not used.
     */
    private ObservableSource handleLeaveResponse(ApiResponse<LeaveResponse> response) {
        hideLoading();
        if (response.isSuccess()) {
            for (Leave leave : response.getData().getLeaves()) {
                saveLeave(leave);
            }
        } else {
            showShortToast(getString(R.string.something_wrong_with_server));
        }
        return Observable.just(response);
    }

    /**
     * Inserts on IO and, on success, toasts and finishes the activity. A failed insert is only
     * logged, and the screen stays open.
     */
    private void saveLeave(Leave leave) {
        Observable.fromCallable(() -> insertLeave(leave))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long id) {
                        showShortToast(getString(R.string.leave_added_successfully));
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Error", e.getMessage());
                    }
                });
    }

    /**
     * Returns the value from the DAO's insert, which onNext receives in saveLeave.
     */
    private Long insertLeave(Leave leave) {
        return AppDatabase.getInstance(AddLeaveActivity.this)
                .leaveDao().insert(leave);
    }

    @Override
    public void onBackPressed() {
        // Closes an open from-date picker first; otherwise back goes through the discard
        // confirmation.
        if (datePicker.isShowing()) {
            datePicker.clear();
        } else {
            confirmDiscard();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHelpOption:
                // Only http and https URLs open, so an empty helpUrl falls through to the
                // invalid-URL toast.
                if (URLUtil.isHttpsUrl(helpUrl) || URLUtil.isHttpUrl(helpUrl)) {
                    AppUtils.openUrl(this, helpUrl);
                } else {
                    showShortToast(getResources().getString(R.string.invalid_url));
                }
                break;
        }
    }

    /**
     * Makes no request when offline. Otherwise it passes the token, "0", 2083 and the app language
     * to getHelpVideo as given.
     */
    public void loadHelpVideo() {
        if (isNetworkAvailable()) {
            showProgress();
            getApiService().getHelpVideo(getDataHelper().getToken(), "0", 2083, getDataHelper().getString("appLanguage"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ApiResponse<JsonObject>>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ApiResponse<JsonObject> response) {
                            hideLoading();
                            if (response.isSuccess()) {
                                JsonObject data = response.getData();
                                if (data.has("video_url")) {
                                    // The help icon is shown only for a non-empty URL, and the
                                    // null check covers a response that arrives after unbind.
                                    helpUrl = data.get("video_url").getAsString();
                                    if (ivHelpOption != null && helpUrl.length() > 0) {
                                        ivHelpOption.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                showShortToast(getResources().getString(R.string.something_wrong_with_server));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            showShortToast(getResources().getString(R.string.something_wrong_with_server));
                        }
                    });
        }
    }
}
