package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served): the chart's description text, here only switched on or off. */
public class Description extends ComponentBase {
}
