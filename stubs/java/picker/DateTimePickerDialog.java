package picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the date and date-range picker library that the leave, task and expense screens
 * call (not served by any registry): a plain dialog. It shows one date, or a from and a to date in
 * range mode, each with a time when the caller gives the clock format. The positive button hands
 * the picked dates to the listener and leaves the dialog open until clear().
 */
public class DateTimePickerDialog {
    /** The input mode the range callers pass: a from and a to date. */
    public static final int INPUT_MODE_RANGE = 5;

    public interface OnPositiveButtonClickListener {
        void onPositiveButtonClick(List<Date> dates);
    }

    public static class Builder {
        private final Context context;
        private final List<DatePicker> datePickers = new ArrayList<>();
        private final List<TimePicker> timePickers = new ArrayList<>();
        private String titleText = "";
        private String endTitleText = "";
        private String positiveButtonText;
        private Date selection = new Date();
        private Date minDate;
        private int inputMode;
        private boolean fullscreen;
        private boolean inputEnabled = true;
        private Boolean is24HourFormat;
        private OnPositiveButtonClickListener listener;
        private AlertDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setEndTitleText(String endTitleText) {
            this.endTitleText = endTitleText;
            return this;
        }

        public Builder setSelection(Date selection) {
            this.selection = selection;
            return this;
        }

        public Builder setInputMode(int inputMode) {
            this.inputMode = inputMode;
            return this;
        }

        public Builder setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setIs24HourFormat(boolean is24HourFormat) {
            this.is24HourFormat = is24HourFormat;
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setInputEnabled(boolean inputEnabled) {
            this.inputEnabled = inputEnabled;
            return this;
        }

        public Builder addOnPositiveButtonClickListener(OnPositiveButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder build() {
            datePickers.clear();
            timePickers.clear();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            addPart(layout, titleText);
            if (inputMode == INPUT_MODE_RANGE) {
                addPart(layout, endTitleText);
            }
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(layout);
            dialog = new AlertDialog.Builder(context)
                    .setView(scrollView)
                    .setPositiveButton(positiveButtonText, null)
                    .create();
            return this;
        }

        private void addPart(LinearLayout layout, String label) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selection);
            TextView title = new TextView(context);
            title.setText(label);
            layout.addView(title);
            DatePicker datePicker = new DatePicker(context);
            if (minDate != null) {
                datePicker.setMinDate(minDate.getTime());
            }
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePicker.setEnabled(inputEnabled);
            layout.addView(datePicker);
            datePickers.add(datePicker);
            if (is24HourFormat != null) {
                TimePicker timePicker = new TimePicker(context);
                timePicker.setIs24HourView(is24HourFormat);
                timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
                timePicker.setEnabled(inputEnabled);
                layout.addView(timePicker);
                timePickers.add(timePicker);
            }
        }

        public Builder show() {
            dialog.show();
            if (fullscreen) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Set after show, so the button no longer dismisses the dialog by itself.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPositiveButtonClick(getPickedDates());
                }
            });
            return this;
        }

        /** A date without a time picker is the start of the picked day. */
        private List<Date> getPickedDates() {
            List<Date> dates = new ArrayList<>();
            for (int i = 0; i < datePickers.size(); i++) {
                DatePicker datePicker = datePickers.get(i);
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (i < timePickers.size()) {
                    calendar.set(Calendar.HOUR_OF_DAY, timePickers.get(i).getCurrentHour());
                    calendar.set(Calendar.MINUTE, timePickers.get(i).getCurrentMinute());
                }
                dates.add(calendar.getTime());
            }
            return dates;
        }

        public void clear() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }
    }
}
