// Plain stand-in for com.github.mikephil.charting.components.LimitLine of MPAndroidChart (a renderer; not served by any
// reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.components;

/**
 * A marker line on an axis. The app builds one but never adds it to an axis, so it keeps nothing.
 */
public class LimitLine {

    public LimitLine(float limit, String label) {
    }

    public void setLineColor(int color) {
    }

    public void setLineWidth(float width) {
    }

    public void setTextColor(int color) {
    }
}
