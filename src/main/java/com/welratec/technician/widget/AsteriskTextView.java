/*
 * Text view that shows its layout text followed by a space and a red asterisk, built once when the
 * view is inflated.
 */
package com.welratec.technician.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AsteriskTextView extends AppCompatTextView {

    String asteriskText = "*";
    // Add an * to the end of the text
    SpannableStringBuilder spannableText = new SpannableStringBuilder();

    public AsteriskTextView(Context context, AttributeSet xmlAttributes) {
        super(context, xmlAttributes);
        appendAsterisk();
    }


    public void appendAsterisk() {
        try {
            spannableText.append(getText());
            spannableText.append(" ");
            // start is taken after the space, so only the asterisk is red: text "Name" becomes
            // "Name *" with the span over index 5 to 6.
            int start = spannableText.length();
            spannableText.append(asteriskText);
            int end = spannableText.length();
            // With exclusive ends, text typed next to the asterisk does not take the red colour.
            spannableText.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
