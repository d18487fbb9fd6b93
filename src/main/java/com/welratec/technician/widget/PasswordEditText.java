/*
 * Edit text that rejects any typed or pasted chunk containing one of a fixed set of characters and
 * caps the text length. The cap is 100 without attributes, or the styleable value, 50 if that is
 * unset.
 */
package com.welratec.technician.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import resources.Styleable;

public class PasswordEditText extends AppCompatEditText {

    private int maxLength = 100;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            //read xml attributes
            TypedArray itemAttributeValue = context.getTheme().obtainStyledAttributes(attrs, Styleable.passwordEditText, 0, 0);
            try {
                maxLength = itemAttributeValue.getInt(0, 50);
            } finally {
                itemAttributeValue.recycle();
            }
        }
        // The character filter runs before the length filter, so a rejected chunk never reaches
        // the length check.
        setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(maxLength)});
    }

    //reject input that contains special characters
    InputFilter inputFilter = (charSequence, start, end, spanned, dstart, dend) -> filterSpecialChars(charSequence, start, end, spanned, dstart, dend);

    private static CharSequence filterSpecialChars(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        char[] specialChars = new char[]{
                '\'',
                '\"',
                '%',
                '&',
                '<',
                '>',
                '$',
                '￥',
                '₹',
                '€',
                '\"',
                '\\',
        };
        // The whole chunk is rejected if any character matches: pasting "ab%c" inserts nothing.
        // Returning null keeps the chunk as it is.
        for (int i = start; i < end; i++) {
            String checkString = new String(specialChars);
            if(checkString.contains(String.valueOf(charSequence.charAt(i)))){
                return "";
            }
        }
        return null;
    }
}
