/*
 * Stand-in for com.github.mikephil.charting.charts.Chart of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * What the bar and pie charts share: the data, the description and legend, the offsets, tap
 * selection and the y animation. Touch settings other than tap selection are kept but have no
 * effect (this stand-in neither drags nor zooms).
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private OnChartValueSelectedListener mSelectionListener;

    private float mExtraLeftOffset;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private float mExtraBottomOffset;

    private boolean mDragDecelerationEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mHighlightPerTapEnabled = true;
    private Highlight[] mHighlights;

    /** Share of each value drawn, 0 to 1, while the y animation runs. */
    private float mPhaseY = 1f;
    private ValueAnimator mAnimator;

    private final GestureDetector mGestureDetector;

    protected final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * Sets the data to draw and redraws.
     */
    public void setData(T data) {
        mData = data;
        mHighlights = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /**
     * Takes in changes made to the data (its range); call {@link #invalidate()} to redraw.
     */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /**
     * Extra space around the chart, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    public boolean isDragDecelerationEnabled() {
        return mDragDecelerationEnabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public float getDragDecelerationFrictionCoef() {
        return mDragDecelerationFrictionCoef;
    }

    /**
     * Whether a tap selects the value under it (and tells the listener).
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /**
     * Selects these values; null or empty selects none. The listener is not told.
     */
    public void highlightValues(Highlight[] highlights) {
        mHighlights = highlights == null || highlights.length == 0 ? null : highlights;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mHighlights;
    }

    /**
     * Grows the values from nothing to their size over {@code durationMillis}.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.setInterpolator(easing::ease);
        mAnimator.addUpdateListener(animation -> {
            mPhaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        mPhaseY = 0f;
        mAnimator.start();
    }

    protected float getPhaseY() {
        return mPhaseY;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.end();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHighlightPerTapEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Selects the value at the tapped point, if any.
     */
    protected abstract void onTap(float x, float y);

    /**
     * Selects one value (or none when {@code entry} is null), tells the listener and redraws.
     */
    protected void select(Entry entry, Highlight highlight) {
        if (entry == null) {
            mHighlights = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlights = new Highlight[]{highlight};
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    /** The drawing area's left edge: padding plus the extra offset. */
    protected float contentLeft() {
        return getPaddingLeft() + dp(mExtraLeftOffset);
    }

    protected float contentTop() {
        return getPaddingTop() + dp(mExtraTopOffset);
    }

    protected float contentRight() {
        return getWidth() - getPaddingRight() - dp(mExtraRightOffset);
    }

    protected float contentBottom() {
        return getHeight() - getPaddingBottom() - dp(mExtraBottomOffset);
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The text of a value: the formatter's when there is one, else the number (without ".0"
     * for whole numbers).
     */
    protected static String formatValue(ValueFormatter formatter, float value) {
        if (formatter != null) {
            return formatter.getFormattedValue(value);
        }
        return formatNumber(value);
    }

    protected static String formatNumber(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e9f) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    /**
     * Draws the legend (a coloured square and a label per non-empty label) in one row at the
     * bottom of the drawing area.
     *
     * @return the height it takes, 0 when there is no legend
     */
    protected float drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) {
            return 0f;
        }
        boolean any = false;
        for (String label : labels) {
            if (label != null && !label.isEmpty()) {
                any = true;
            }
        }
        if (!any) {
            return 0f;
        }
        mLegendPaint.setTextSize(dp(11));
        Paint.FontMetrics fm = mLegendPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float square = dp(8);
        float height = textHeight + dp(6);
        float centerY = contentBottom() - height / 2;
        float x = contentLeft();
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            if (label == null || label.isEmpty()) {
                continue;
            }
            mLegendPaint.setColor(colors.get(i));
            canvas.drawRect(x, centerY - square / 2, x + square, centerY + square / 2, mLegendPaint);
            x += square + dp(4);
            mLegendPaint.setColor(0xFF000000);
            canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2, mLegendPaint);
            x += mLegendPaint.measureText(label) + dp(10);
        }
        return height;
    }
}
