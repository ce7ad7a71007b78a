/*
 * Stand-in for com.github.mikephil.charting.components.Description of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's description text. This stand-in draws no description; it only keeps whether it is
 * enabled.
 */
public class Description extends ComponentBase {
}
