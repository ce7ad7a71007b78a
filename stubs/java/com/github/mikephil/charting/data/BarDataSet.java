// Plain stand-in for com.github.mikephil.charting.data.BarDataSet of MPAndroidChart (a renderer; not served by any
// reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * A list of bars drawn in one colour. The label is not drawn (there is no legend), so it is not kept.
 */
public class BarDataSet implements IBarDataSet {

    private List<BarEntry> mValues;
    private int mColor = Color.GRAY;

    public BarDataSet(List<BarEntry> values, String label) {
        mValues = values;
    }

    public void setValues(List<BarEntry> values) {
        mValues = values;
    }

    @Override
    public List<BarEntry> getValues() {
        return mValues;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }
}
