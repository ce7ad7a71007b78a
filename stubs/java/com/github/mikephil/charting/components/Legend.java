/*
 * Stand-in for com.github.mikephil.charting.components.Legend of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.components;

/**
 * The legend below the chart: one coloured shape and label per labelled data set (bar chart) or
 * slice (pie chart).
 */
public class Legend extends ComponentBase {

    /**
     * The shape drawn beside each label.
     */
    public enum LegendForm {
        /** No shape and no legend. */
        NONE,
        /** A small square. */
        SQUARE
    }

    private LegendForm form = LegendForm.SQUARE;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
