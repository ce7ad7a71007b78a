// Plain stand-in for com.github.mikephil.charting.data.BarEntry of MPAndroidChart (a renderer; not served by any
// reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.data;

/**
 * One bar: at position x, as high as y.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
