/*
 * Stand-in for com.github.mikephil.charting.animation.Easing of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.animation;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    /**
     * The curves by name.
     */
    public enum EasingOption {
        /** Quadratic ease-out: fast at first, slowing to the end. */
        EaseOutQuad;

        /**
         * The eased progress for a linear progress {@code t} from 0 to 1.
         */
        public float ease(float t) {
            return 1 - (1 - t) * (1 - t);
        }
    }
}
