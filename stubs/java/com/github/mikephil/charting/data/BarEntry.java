package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (not served): one bar at x, a single value or a stack of values. */
public class BarEntry {
    private final float x;
    private final float[] yVals;

    /**
     * The value is wrapped as a one-value stack; MPAndroidChart leaves getYVals null for such an
     * entry.
     */
    public BarEntry(float x, float y) {
        this(x, new float[]{y});
    }

    public BarEntry(float x, float[] yVals) {
        this.x = x;
        this.yVals = yVals;
    }

    public float getX() {
        return x;
    }

    /** The bar's height: the sum of its stack. */
    public float getY() {
        float sum = 0;
        for (float value : yVals) sum += value;
        return sum;
    }

    public float[] getYVals() {
        return yVals;
    }
}
