// Plain stand-in for com.github.mikephil.charting.formatter.ValueFormatter of MPAndroidChart (a renderer; not served by
// any reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.formatter;

/**
 * Turns a value into the text a chart draws for it.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
