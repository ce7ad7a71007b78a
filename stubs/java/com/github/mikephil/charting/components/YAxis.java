// Plain stand-in for com.github.mikephil.charting.components.YAxis of MPAndroidChart (a renderer; not served by any
// reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.components;

/**
 * A value axis. The stand-in bar chart draws no value axis and always scales bars from 0 to the
 * largest value, so the settings are ignored.
 */
public class YAxis {

    public void setEnabled(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
    }
}
