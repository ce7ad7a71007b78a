/*
 * Stand-in for com.github.mikephil.charting.components.XAxis of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.components;

/**
 * The horizontal axis.
 */
public class XAxis extends AxisBase {

    /**
     * Where the axis labels are drawn.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
