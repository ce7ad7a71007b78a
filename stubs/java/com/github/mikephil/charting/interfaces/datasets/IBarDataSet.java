// Plain stand-in for com.github.mikephil.charting.interfaces.datasets.IBarDataSet of MPAndroidChart (a renderer; not
// served by any reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * A data set of a bar chart, as the chart reads it to draw.
 */
public interface IBarDataSet {

    List<BarEntry> getValues();

    int getColor();
}
