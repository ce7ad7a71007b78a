/*
 * Stand-in for com.github.mikephil.charting.formatter.ValueFormatter of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns values into the texts a chart draws. Subclasses override {@link #getFormattedValue(float)}
 * (used for everything) or {@link #getAxisLabel(float, AxisBase)} (axis labels only).
 */
public abstract class ValueFormatter {

    /**
     * The text for a value; by default {@code String.valueOf(value)}.
     */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /**
     * The label the axis draws at the position {@code value}; by default
     * {@link #getFormattedValue(float)}.
     */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
