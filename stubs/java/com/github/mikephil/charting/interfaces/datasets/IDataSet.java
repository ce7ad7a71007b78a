/*
 * Stand-in for com.github.mikephil.charting.interfaces.datasets.IDataSet of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * A labelled list of entries with the colours and value texts a chart draws them with.
 */
public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The first colour. */
    int getColor();

    /** The colour of the entry at {@code index} (the colours repeat). */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    int getValueTextColor();
}
