/*
 * Builds pinLength single-digit EditText fields in a row, each given its own index. Each field's
 * watcher advances focus and tells the listener whether the combined text now fills every field.
 * Each field's key listener handles backspace on an empty field by stepping back and clearing the
 * previous one. getValue joins the fields' text in order.
 */
package com.welratec.technician.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stgmobile.stgtechnicien.R;

/**
 * A row of one-digit fields for a one-time password. Typing a digit moves on to the next field,
 * deleting in an empty field moves back, and the listener hears after every change whether all
 * fields are filled.
 */
public class PinView extends LinearLayout {

    private final EditText[] fields;
    private PinViewListener listener;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.PinView);
        // Defaults to four fields when the layout does not set pinLength.
        int pinLength = values.getInt(R.styleable.PinView_pinLength, 4);
        values.recycle();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        fields = new EditText[pinLength];
        for (int i = 0; i < pinLength; i++) {
            fields[i] = createField(context, i);
            // Width 0 with weight 1 splits the row's width equally among the fields.
            addView(fields[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private EditText createField(Context context, final int index) {
        EditText field = new EditText(context);
        field.setGravity(Gravity.CENTER);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps each field at one character.
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus moves on only when this field now holds a digit and is not the last one;
                // the last field keeps focus.
                if (s.length() == 1 && index + 1 < fields.length) {
                    fields[index + 1].requestFocus();
                }
                if (listener != null) {
                    // Fires on every change, deletions included. Completeness is judged by total
                    // length: with four fields holding "1", "", "3", "4", getValue is "134", so 3
                    // ≠ 4 gives false.
                    listener.onPinCompleted(PinView.this, getValue().length() == fields.length);
                }
            }
        });
        field.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of a backspace in an empty field other than the first is handled.
            // A backspace in a non-empty field falls through to normal deletion.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && fields[index].length() == 0 && index > 0) {
                fields[index - 1].requestFocus();
                // Clearing the previous field makes one backspace erase the prior digit. It also
                // triggers that field's watcher, so the listener hears false.
                fields[index - 1].setText("");
                return true;
            }
            return false;
        });
        return field;
    }

    public void setPinViewEventListener(PinViewListener listener) {
        this.listener = listener;
    }

    /** The digits typed so far, in field order. */
    public String getValue() {
        // Empty fields add nothing, so gaps collapse: "1", "", "3" yields "13".
        StringBuilder value = new StringBuilder();
        for (EditText field : fields) {
            value.append(field.getText());
        }
        return value.toString();
    }

    public interface PinViewListener {
        void onPinCompleted(PinView pinView, boolean isCompleted);
    }
}
