// Plain stand-in for com.github.mikephil.charting.formatter.PercentFormatter of MPAndroidChart (a renderer; not served
// by any reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.formatter;

/**
 * The formatter the app gives to pie data. The stand-in pie chart draws no value texts, so it adds
 * nothing to {@link ValueFormatter}.
 */
public class PercentFormatter extends ValueFormatter {
}
