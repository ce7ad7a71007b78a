// Plain stand-in for com.github.mikephil.charting.animation.Easing of MPAndroidChart (a renderer; not served by any
// reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.animation;

/**
 * Holds the easing names the app passes to {@code animateY}; the stand-in does not animate.
 */
public class Easing {

    public enum EasingOption {
        EaseOutQuad
    }
}
