/*
 * Stand-in for com.github.mikephil.charting.charts.BarChart of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart: each entry is a solid bar at its x, as high as its y on a scale that runs from the
 * axis minimum (or the lowest value, at most 0) to the highest value. The x axis draws one label
 * per entry of the first data set, from the axis formatter's
 * {@link com.github.mikephil.charting.formatter.ValueFormatter#getAxisLabel} when one is set. The
 * zoom and pinch settings are kept but have no effect.
 */
public class BarChart extends Chart<BarData> {

    private static final int GRID_COLOR = 0xFFD0D0D0;
    private static final int AXIS_TEXT_COLOR = 0xFF000000;
    private static final int SHADOW_COLOR = 0xFFD7D7D7;
    private static final int GRID_BACKGROUND_COLOR = 0xFFF0F0F0;
    private static final int HIGHLIGHT_COLOR = 0x78000000;
    /** Number of steps between the y axis labels. */
    private static final int Y_STEPS = 4;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private int mMaxVisibleCount = 100;
    private boolean mDrawGridBackground;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /** The columns of the bars drawn last, for tap selection. */
    private final List<Column> mColumns = new ArrayList<>();

    private static final class Column {
        final float left;
        final float right;
        final int dataSetIndex;
        final BarEntry entry;

        Column(float left, float right, int dataSetIndex, BarEntry entry) {
            this.left = left;
            this.right = right;
            this.dataSetIndex = dataSetIndex;
            this.entry = entry;
        }
    }

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Whether a grey shadow fills the full height behind each bar.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    /**
     * Whether the value texts sit above the bars (true) or inside their tops (false).
     */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
        invalidate();
    }

    /**
     * Value texts are drawn only while the chart has at most this many entries.
     */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
        invalidate();
    }

    /**
     * Whether the plot area has a light grey background.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    private String axisLabel(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getAxisLabel(value, axis);
        }
        return formatNumber(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mColumns.clear();
        BarData data = getData();
        if (data == null || data.getEntryCount() == 0) {
            return;
        }

        float left = contentLeft();
        float top = contentTop();
        float right = contentRight();
        float bottom = contentBottom();

        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (IBarDataSet set : data.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
        bottom -= drawLegend(canvas, labels, colors);

        mTextPaint.setTextSize(dp(10));
        Paint.FontMetrics axisFm = mTextPaint.getFontMetrics();
        float axisTextHeight = axisFm.descent - axisFm.ascent;
        float xLabelSpace = axisTextHeight + dp(4);
        boolean xAxisOn = mXAxis.isEnabled();
        boolean xAtBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxisOn) {
            if (xAtBottom) {
                bottom -= xLabelSpace;
            } else {
                top += xLabelSpace;
            }
        }
        float axisEdge = xAtBottom ? bottom : top;

        // The value range of the y scale.
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, data.getYMin());
        float yMax = Math.max(data.getYMax(), yMin);
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }

        float yLabelWidth = Math.max(mTextPaint.measureText(axisLabel(mAxisLeft, yMax)),
                mTextPaint.measureText(axisLabel(mAxisLeft, yMin))) + dp(4);
        if (mAxisLeft.isEnabled()) {
            left += yLabelWidth;
        }
        if (mAxisRight.isEnabled()) {
            right -= yLabelWidth;
        }

        Paint valuePaint = mTextPaint;
        float valueTextSize = dp(data.getValueTextSize());
        mTextPaint.setTextSize(valueTextSize);
        Paint.FontMetrics valueFm = mTextPaint.getFontMetrics();
        if (mDrawValueAboveBar) {
            top += valueFm.descent - valueFm.ascent + dp(2);
        }
        if (right <= left || bottom <= top) {
            return;
        }

        float barWidth = data.getBarWidth();
        float xMin = data.getXMin() - barWidth / 2f;
        float xMax = data.getXMax() + barWidth / 2f;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        float scaleX = (right - left) / (xMax - xMin);
        float scaleY = (bottom - top) / (yMax - yMin);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        // Y axes: grid lines and labels at even steps.
        mPaint.setStrokeWidth(dp(0.5f));
        mTextPaint.setTextSize(dp(10));
        mTextPaint.setColor(AXIS_TEXT_COLOR);
        for (int i = 0; i <= Y_STEPS; i++) {
            float value = yMin + (yMax - yMin) * i / Y_STEPS;
            float y = bottom - (value - yMin) * scaleY;
            if ((mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled())
                    || (mAxisRight.isEnabled() && mAxisRight.isDrawGridLinesEnabled())) {
                mPaint.setColor(GRID_COLOR);
                canvas.drawLine(left, y, right, y, mPaint);
            }
            float baseline = y - (axisFm.ascent + axisFm.descent) / 2;
            if (mAxisLeft.isEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLabel(mAxisLeft, value), left - dp(4), baseline, mTextPaint);
            }
            if (mAxisRight.isEnabled()) {
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisLabel(mAxisRight, value), right + dp(4), baseline, mTextPaint);
            }
        }

        IBarDataSet first = data.getDataSetByIndex(0);
        if (xAxisOn && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(GRID_COLOR);
            for (int i = 0; i < first.getEntryCount(); i++) {
                float x = left + (first.getEntryForIndex(i).getX() - xMin) * scaleX;
                canvas.drawLine(x, top, x, bottom, mPaint);
            }
        }

        // Bars, with their value texts.
        float base = Math.max(yMin, Math.min(0f, yMax));
        float baseY = bottom - (base - yMin) * scaleY;
        boolean drawValues = data.getEntryCount() <= mMaxVisibleCount;
        Highlight[] highlights = getHighlighted();
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(valueTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float barLeft = left + (e.getX() - barWidth / 2f - xMin) * scaleX;
                float barRight = left + (e.getX() + barWidth / 2f - xMin) * scaleX;
                float value = base + (e.getY() - base) * getPhaseY();
                value = Math.max(yMin, Math.min(yMax, value));
                float valueY = bottom - (value - yMin) * scaleY;
                if (mDrawBarShadow) {
                    mPaint.setColor(SHADOW_COLOR);
                    canvas.drawRect(barLeft, top, barRight, bottom, mPaint);
                }
                mRect.set(barLeft, Math.min(valueY, baseY), barRight, Math.max(valueY, baseY));
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(mRect, mPaint);
                if (isHighlighted(highlights, s, e)) {
                    mPaint.setColor(HIGHLIGHT_COLOR);
                    canvas.drawRect(mRect, mPaint);
                }
                mColumns.add(new Column(barLeft, barRight, s, e));

                if (drawValues && set.isDrawValuesEnabled()) {
                    valuePaint.setColor(set.getValueTextColor());
                    float textY = mDrawValueAboveBar
                            ? mRect.top - dp(2) - valueFm.descent
                            : mRect.top + dp(2) - valueFm.ascent;
                    canvas.drawText(formatValue(data.getValueFormatter(), e.getY()),
                            (barLeft + barRight) / 2, textY, valuePaint);
                }
            }
        }

        // Axis lines.
        mPaint.setStrokeWidth(dp(1));
        if (xAxisOn && mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(left, axisEdge, right, axisEdge, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(left, top, left, bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(right, top, right, bottom, mPaint);
        }

        // X labels, one per entry of the first data set.
        if (xAxisOn) {
            mTextPaint.setTextSize(dp(10));
            mTextPaint.setColor(AXIS_TEXT_COLOR);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = xAtBottom
                    ? bottom + dp(4) - axisFm.ascent
                    : axisEdge - dp(4) - axisFm.descent;
            for (int i = 0; i < first.getEntryCount(); i++) {
                float value = first.getEntryForIndex(i).getX();
                String label = axisLabel(mXAxis, value);
                // Labels at the edges are moved inwards so they are not cut off.
                float halfWidth = mTextPaint.measureText(label) / 2;
                float x = left + (value - xMin) * scaleX;
                x = Math.max(contentLeft() + halfWidth, Math.min(contentRight() - halfWidth, x));
                canvas.drawText(label, x, baseline, mTextPaint);
            }
        }
    }

    private static boolean isHighlighted(Highlight[] highlights, int dataSetIndex, BarEntry e) {
        if (highlights == null) {
            return false;
        }
        for (Highlight h : highlights) {
            if (h != null && h.getDataSetIndex() == dataSetIndex && h.getX() == e.getX()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onTap(float x, float y) {
        for (Column column : mColumns) {
            if (x >= column.left && x <= column.right) {
                select(column.entry, new Highlight(column.entry.getX(), column.entry.getY(), column.dataSetIndex));
                return;
            }
        }
        select(null, null);
    }
}
