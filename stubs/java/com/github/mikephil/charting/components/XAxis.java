// Plain stand-in for com.github.mikephil.charting.components.XAxis of MPAndroidChart (a renderer; not served by any
// reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * The x axis of the bar chart: a line along the bottom and one label under each bar. Labels always
 * sit under the bars, one per bar, with no grid lines, so the position, granularity and grid
 * settings are ignored.
 */
public class XAxis {

    public enum XAxisPosition {
        BOTTOM
    }

    private boolean mDrawAxisLine = true;
    private int mAxisLineColor = Color.GRAY;
    private ValueFormatter mValueFormatter;

    public void setPosition(XAxisPosition position) {
    }

    public void setGranularity(float granularity) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLine() {
        return mDrawAxisLine;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * The label under the bar at {@code x}: the formatter's text, or the plain number without one.
     */
    public String getLabel(float x) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(x) : String.valueOf(x);
    }
}
