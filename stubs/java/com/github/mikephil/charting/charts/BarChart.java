package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's BarChart (not served): a plain view that keeps the data, axes and
 * formatters it is given and draws each bar as coloured stacked blocks with its x label below.
 * It does not zoom, scroll or animate.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private float extraBottomOffset;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /**
     * MPAndroidChart acts on these settings; this stub ignores fit-bars, double-tap zoom, Y
     * scaling and value placement.
     */
    public void setFitBars(boolean fitBars) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean above) {
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    /** Drops the data. */
    public void clear() {
        data = null;
        invalidate();
    }

    /**
     * In MPAndroidChart this resets the zoom; here there is no zoom to reset.
     */
    public void fitScreen() {
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // MPAndroidChart draws every data set, plus axes, grid lines, legend, description and
        // values; this stub draws only the last set's bars, scaled from zero to its tallest stack,
        // and their x labels.
        if (data == null || data.getDataSets().isEmpty()) return;
        BarDataSet set = data.getDataSets().get(data.getDataSets().size() - 1);
        int count = set.getEntries().size();
        float max = 0;
        for (BarEntry entry : set.getEntries()) max = Math.max(max, entry.getY());
        if (count == 0) return;
        float labelSpace = xAxis.getTextSize() * getResources().getDisplayMetrics().density + extraBottomOffset;
        float chartHeight = getHeight() - labelSpace;
        float slot = (float) getWidth() / count;
        paint.setTextSize(labelSpace - extraBottomOffset);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            BarEntry entry = set.getEntries().get(i);
            float top = chartHeight;
            float[] values = entry.getYVals();
            for (int level = 0; level < values.length && max > 0; level++) {
                float height = chartHeight * values[level] / max;
                paint.setColor(set.getColors()[level % set.getColors().length]);
                canvas.drawRect(i * slot + slot * 0.15f, top - height, (i + 1) * slot - slot * 0.15f, top, paint);
                top -= height;
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(xAxis.getFormattedLabel(entry.getX()), i * slot + slot / 2, getHeight() - extraBottomOffset / 2, paint);
        }
    }
}
