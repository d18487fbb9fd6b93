package x2;

import android.content.Context;

import java.util.Date;

import picker.DateTimePickerDialog;

/**
 * Adapter: the shortened name of the date-range picker dialog, whose builder h_2 the leave, task
 * and expense screens call under short member names; each hands on to the plain picker
 * picker.DateTimePickerDialog.Builder.
 */
public final class d_2 {

    private d_2() {
    }

    public static class h_2 extends DateTimePickerDialog.Builder {

        public h_2(Context context) {
            super(context);
        }

        public h_2 r(String titleText) {
            setTitleText(titleText);
            return this;
        }

        public h_2 s(String endTitleText) {
            setEndTitleText(endTitleText);
            return this;
        }

        public h_2 l(int inputMode) {
            setInputMode(inputMode);
            return this;
        }

        public h_2 d(Date selection) {
            setSelection(selection);
            return this;
        }

        public h_2 k(Date minDate) {
            setMinDate(minDate);
            return this;
        }

        public h_2 f(boolean is24HourFormat) {
            setIs24HourFormat(is24HourFormat);
            return this;
        }

        public h_2 q(boolean fullscreen) {
            setFullscreen(fullscreen);
            return this;
        }

        public h_2 g(String positiveButtonText) {
            setPositiveButtonText(positiveButtonText);
            return this;
        }

        public h_2 m(boolean inputEnabled) {
            setInputEnabled(inputEnabled);
            return this;
        }

        public h_2 i(DateTimePickerDialog.OnPositiveButtonClickListener listener) {
            addOnPositiveButtonClickListener(listener);
            return this;
        }

        /** o, p and n set options of the library's picker that the plain picker does not have. */
        public h_2 o(boolean option) {
            return this;
        }

        public h_2 p(boolean option) {
            return this;
        }

        public h_2 n(boolean option) {
            return this;
        }

        public h_2 c() {
            build();
            return this;
        }

        public h_2 e() {
            show();
            return this;
        }

        public void b() {
            clear();
        }

        public boolean h() {
            return isShowing();
        }
    }
}
