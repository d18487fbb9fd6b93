package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/** Stand-in for MPAndroidChart (not served): labels large values short, as 1.5k, 2m, 3b or 4t. */
public class LargeValueFormatter implements IAxisValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        double shown = value;
        int index = 0;
        while (Math.abs(shown) >= 1000 && index < SUFFIXES.length - 1) {
            shown /= 1000;
            index++;
        }
        return new DecimalFormat("#.#").format(shown) + SUFFIXES[index];
    }
}
