// Plain stand-in for com.github.mikephil.charting.data.PieDataSet of MPAndroidChart (a renderer; not served by any
// reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.Collections;
import java.util.List;

/**
 * The slices of a pie and their colours, applied by index and repeated when there are fewer
 * colours than slices. Slices are drawn as plain solid arcs with no texts, so the label, spacing,
 * selection and value-text settings are ignored.
 */
public class PieDataSet {

    private final List<PieEntry> mValues;
    private List<Integer> mColors = Collections.emptyList();

    public PieDataSet(List<PieEntry> values, String label) {
        mValues = values;
    }

    public List<PieEntry> getValues() {
        return mValues;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /**
     * The colour of slice {@code index}; grey when the colour list is empty.
     */
    public int getColor(int index) {
        return mColors.isEmpty() ? Color.GRAY : mColors.get(index % mColors.size());
    }

    public void setSliceSpace(float space) {
    }

    public void setSelectionShift(float shift) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextColor(int color) {
    }
}
