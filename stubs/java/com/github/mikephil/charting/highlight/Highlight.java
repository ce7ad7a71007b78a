// Plain stand-in for com.github.mikephil.charting.highlight.Highlight of MPAndroidChart (a renderer; not served by any
// reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.highlight;

/**
 * A selected value; only a type here, since the stand-in charts select nothing.
 */
public class Highlight {
}
