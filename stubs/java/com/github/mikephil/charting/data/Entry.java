// Plain stand-in for com.github.mikephil.charting.data.Entry of MPAndroidChart (a renderer; not served by any reachable
// registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.data;

/**
 * One value of a chart: its position x and its value y.
 */
public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
