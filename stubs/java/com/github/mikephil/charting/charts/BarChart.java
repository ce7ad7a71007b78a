// Plain stand-in for com.github.mikephil.charting.charts.BarChart of MPAndroidChart (a renderer; not served by any
// reachable registry), with only what the app calls, written from its calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A bar chart: each entry is a solid bar in its data set's colour, centred on its x, as high as its
 * y on a scale from 0 to the largest value, with the x axis label under it and its value above it
 * (or just inside its top when values are not drawn above bars). It takes no touches, draws no
 * shadow, grid, description or legend, so those settings are ignored.
 */
public class BarChart extends View {

    /** Size of the x axis labels, in dp. */
    private static final float LABEL_TEXT_SIZE = 10f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BarData mData;
    private boolean mDrawValueAboveBar = true;
    private int mMaxVisibleCount = 100;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    /**
     * Nothing is cached from the data (it is read on every draw), so there is nothing to recompute.
     */
    public void notifyDataSetChanged() {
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

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /**
     * Values are drawn only while the chart has fewer entries than {@code count}.
     */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        int count = 0;
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                count++;
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (count == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float gap = 4 * density;
        float labelSize = LABEL_TEXT_SIZE * density;
        float valueSize = mData.getValueTextSize() * density;
        boolean drawValues = count < mMaxVisibleCount;

        // Room for the labels below and the values above; each x unit gets an equal column.
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + (drawValues ? valueSize + gap : 0);
        float bottom = getHeight() - getPaddingBottom() - labelSize - gap;
        float unit = (right - left) / (maxX - minX + 1);
        float halfBar = mData.getBarWidth() * unit / 2;

        if (mXAxis.isDrawAxisLine()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(density);
            canvas.drawLine(left, bottom, right, bottom, mPaint);
        }
        for (IBarDataSet set : mData.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                float x = left + (e.getX() - minX + 0.5f) * unit;
                float barTop = maxY > 0 ? bottom - e.getY() / maxY * (bottom - top) : bottom;
                mPaint.setColor(set.getColor());
                canvas.drawRect(x - halfBar, barTop, x + halfBar, bottom, mPaint);

                mPaint.setColor(Color.DKGRAY);
                mPaint.setTextSize(labelSize);
                canvas.drawText(mXAxis.getLabel(e.getX()), x, bottom + gap + labelSize, mPaint);
                if (drawValues) {
                    float y = e.getY();
                    String value = y == (int) y ? String.valueOf((int) y) : String.valueOf(y);
                    mPaint.setTextSize(valueSize);
                    canvas.drawText(value, x, mDrawValueAboveBar ? barTop - gap : barTop + gap + valueSize, mPaint);
                }
            }
        }
    }
}
