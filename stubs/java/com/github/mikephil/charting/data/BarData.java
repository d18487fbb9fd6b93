package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for MPAndroidChart (not served): the data sets one chart shows. */
public class BarData {
    private final List<BarDataSet> dataSets;

    public BarData(List<BarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }
}
