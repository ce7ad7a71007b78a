/*
 * Stand-in for com.github.mikephil.charting.components.AxisBase of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Settings shared by the x and y axes.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private float granularity = 1f;
    private int axisLineColor = 0xFF808080;
    private float axisMinimum;
    private boolean customAxisMin;
    private ValueFormatter valueFormatter;

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public float getGranularity() {
        return granularity;
    }

    /**
     * The smallest step between two axis labels.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    /**
     * Fixes the lowest value of the axis instead of taking it from the data.
     */
    public void setAxisMinimum(float min) {
        axisMinimum = min;
        customAxisMin = true;
    }

    public boolean isAxisMinCustom() {
        return customAxisMin;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * The formatter of the axis labels ({@link ValueFormatter#getAxisLabel}).
     */
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
