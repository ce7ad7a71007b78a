/*
 * Stand-in for com.github.mikephil.charting.data.PieDataSet of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A data set of slices.
 */
public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /**
     * The gap between slices, in dp.
     */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = spaceDp;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /**
     * How far a selected slice moves out, in dp.
     */
    public void setSelectionShift(float shiftDp) {
        selectionShift = shiftDp;
    }
}
