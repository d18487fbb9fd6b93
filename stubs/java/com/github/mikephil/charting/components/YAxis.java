package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served): a vertical value axis. */
public class YAxis extends AxisBase {
}
