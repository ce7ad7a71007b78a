/*
 * Stand-in for com.github.mikephil.charting.formatter.PercentFormatter of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/**
 * Formats a percentage with one decimal and a percent sign, for example 25 as "25.0 %".
 */
public class PercentFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
