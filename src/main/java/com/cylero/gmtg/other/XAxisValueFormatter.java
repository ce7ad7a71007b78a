package com.cylero.gmtg.other;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels the x positions 0 to 5 of the age chart with their age bands.
 */
public class XAxisValueFormatter extends ValueFormatter {

    private static final String[] LABELS = {"59岁以下", "60岁~69岁", "70岁~79岁", "80岁~89岁", "90岁~99岁", "100岁以上"};

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        if (index < 0 || index >= LABELS.length) {
            return "";
        }
        return LABELS[index];
    }
}
