// Plain stand-in for com.github.mikephil.charting.components.Description of MPAndroidChart (a renderer; not served by
// any reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description text. The stand-in charts draw none, so the setting is ignored.
 */
public class Description {

    public void setEnabled(boolean enabled) {
    }
}
