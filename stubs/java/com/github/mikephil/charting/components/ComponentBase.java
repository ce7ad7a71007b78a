/*
 * Stand-in for com.github.mikephil.charting.components.ComponentBase of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.components;

/**
 * A part of a chart that can be switched off.
 */
public abstract class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
