// Plain stand-in for com.github.mikephil.charting.listener.OnChartValueSelectedListener of MPAndroidChart (a renderer;
// not served by any reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Listener for a selected value. The stand-in charts take no touches, so it is never called.
 */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
