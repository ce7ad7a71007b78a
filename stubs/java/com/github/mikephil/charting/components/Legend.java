// Plain stand-in for com.github.mikephil.charting.components.Legend of MPAndroidChart (a renderer; not served by any
// reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.components;

/**
 * The chart's legend. The stand-in charts draw none, so the settings are ignored.
 */
public class Legend {

    public enum LegendForm {
        NONE
    }

    public void setForm(LegendForm form) {
    }

    public void setEnabled(boolean enabled) {
    }
}
