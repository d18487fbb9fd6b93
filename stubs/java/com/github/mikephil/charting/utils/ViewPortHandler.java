package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart (not served): keeps the zoom limit; the plain chart does not zoom. */
public class ViewPortHandler {
    private float maxScaleX = Float.MAX_VALUE;

    public void setMaximumScaleX(float maxScaleX) {
        this.maxScaleX = maxScaleX;
    }

    public float getMaxScaleX() {
        return maxScaleX;
    }
}
