/*
 * Stand-in for com.github.mikephil.charting.charts.PieChart of the MPAndroidChart library (not served by any
 * reachable registry). MPAndroidChart is a renderer; this is a plain stand-in with only what the
 * app names, written from its calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart: each entry is a solid slice whose angle is its share of the total, in the data
 * set's colours, starting at the rotation angle and going clockwise. Optional hole with centre
 * text and a translucent ring around it; each slice shows its label and its value (as a
 * percentage when percent values are on). A selected slice is drawn larger by the selection
 * shift. Rotation by touch is kept as a setting but has no effect.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private CharSequence mCenterText = "";
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mEntryLabelTextSize = 13f;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawCenterText = true;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /** Geometry of the slices drawn last, for tap selection. */
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private float[] mSliceStart = new float[0];
    private float[] mSliceSweep = new float[0];

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Whether the slices show their share of the total in percent instead of their values.
     */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
        invalidate();
    }

    /**
     * The alpha (0-255) of the translucent ring around the hole.
     */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
        invalidate();
    }

    /**
     * The size of the slice labels, in dp.
     */
    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
        invalidate();
    }

    /**
     * The radius of the hole, in percent of the pie's radius.
     */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    /**
     * The radius of the translucent ring, in percent of the pie's radius.
     */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
        invalidate();
    }

    /**
     * Where the first slice starts, in degrees clockwise from 3 o'clock.
     */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mSliceStart = new float[0];
        mSliceSweep = new float[0];
        PieData data = getData();
        if (data == null || data.getDataSetCount() == 0 || data.getDataSet().getEntryCount() == 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        int count = set.getEntryCount();

        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
        float left = contentLeft();
        float top = contentTop();
        float right = contentRight();
        float bottom = contentBottom() - drawLegend(canvas, labels, colors);

        float shift = dp(set.getSelectionShift());
        float radius = Math.min(right - left, bottom - top) / 2f - shift;
        float total = data.getYValueSum();
        if (radius <= 0 || total <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        mCenterX = cx;
        mCenterY = cy;
        mRadius = radius;

        // Slices.
        Highlight[] highlights = getHighlighted();
        mSliceStart = new float[count];
        mSliceSweep = new float[count];
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f * getPhaseY();
            mSliceStart[i] = angle;
            mSliceSweep[i] = sweep;
            float r = isHighlighted(highlights, i) ? radius + shift : radius;
            mRect.set(cx - r, cy - r, cx + r, cy + r);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mRect, angle, sweep, true, mPaint);
            angle += sweep;
        }

        // Gaps between slices, as white lines along their edges.
        if (set.getSliceSpace() > 0 && count > 1) {
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(dp(set.getSliceSpace()));
            for (int i = 0; i < count; i++) {
                double rad = Math.toRadians(mSliceStart[i]);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * (radius + shift),
                        cy + (float) Math.sin(rad) * (radius + shift), mPaint);
            }
        }

        // Translucent ring and hole.
        if (mDrawHole) {
            if (mTransparentCircleRadius > mHoleRadius) {
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            }
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }

        // Slice labels and values, in the middle of each slice.
        float textRadius = mDrawHole ? radius * (1f + mHoleRadius / 100f) / 2f : radius * 0.65f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            if (mSliceSweep[i] <= 0) {
                continue;
            }
            PieEntry e = set.getEntryForIndex(i);
            double rad = Math.toRadians(mSliceStart[i] + mSliceSweep[i] / 2f);
            float x = cx + (float) Math.cos(rad) * textRadius;
            float y = cy + (float) Math.sin(rad) * textRadius;
            boolean hasLabel = e.getLabel() != null && !e.getLabel().isEmpty();
            boolean hasValue = set.isDrawValuesEnabled();
            if (hasLabel) {
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(dp(mEntryLabelTextSize));
                Paint.FontMetrics fm = mPaint.getFontMetrics();
                float baseline = hasValue ? y - fm.descent : y - (fm.ascent + fm.descent) / 2;
                canvas.drawText(e.getLabel(), x, baseline, mPaint);
            }
            if (hasValue) {
                float value = mUsePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(dp(data.getValueTextSize()));
                Paint.FontMetrics fm = mPaint.getFontMetrics();
                float baseline = hasLabel ? y - fm.ascent : y - (fm.ascent + fm.descent) / 2;
                canvas.drawText(formatValue(data.getValueFormatter(), value), x, baseline, mPaint);
            }
        }

        // Centre text, one line per "\n".
        if (mDrawHole && mDrawCenterText && mCenterText.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(12));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent;
            String[] lines = mCenterText.toString().split("\n");
            float baseline = cy - lineHeight * lines.length / 2f - fm.ascent;
            for (String line : lines) {
                canvas.drawText(line, cx, baseline, mPaint);
                baseline += lineHeight;
            }
        }
    }

    private static boolean isHighlighted(Highlight[] highlights, int index) {
        if (highlights == null) {
            return false;
        }
        for (Highlight h : highlights) {
            if (h != null && (int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onTap(float x, float y) {
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        double distance = Math.sqrt(dx * dx + dy * dy);
        float hole = mDrawHole ? mRadius * mHoleRadius / 100f : 0f;
        if (mSliceStart.length > 0 && distance <= mRadius && distance >= hole) {
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            for (int i = 0; i < mSliceStart.length; i++) {
                float offset = ((angle - mSliceStart[i]) % 360f + 360f) % 360f;
                if (offset < mSliceSweep[i]) {
                    PieEntry e = getData().getDataSet().getEntryForIndex(i);
                    // For a pie, the highlight's x is the index of the slice.
                    select(e, new Highlight(i, e.getY(), 0));
                    return;
                }
            }
        }
        select(null, null);
    }
}
