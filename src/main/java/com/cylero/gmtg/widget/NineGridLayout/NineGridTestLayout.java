/*
 * Shows images loaded from URLs in a grid of three columns, with square cells separated by 4 dp
 * both ways. setUrlList trims and filters the URLs, then rebuilds the child ImageViews and starts
 * a Glide load into each one. The child count is capped at nine unless show-all is set. onMeasure
 * derives the cell size from the width and the height from the row count, and onLayout places each
 * child by its index. setIsShowAll must come before setUrlList, because the flag is read only when
 * the list is set.
 */
package com.cylero.gmtg.widget.NineGridLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of images loaded from URLs, three to a row, each cell square. Up to nine show, or all of them
 * with {@link #setIsShowAll(boolean)}. The image views are built in code.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    /**
     * Gap between cells in pixels, used both between columns and between rows; it is converted
     * from 4 dp once, at construction.
     */
    private final int mSpacing;
    /**
     * Read only in setUrlList, so changing it has no effect until the list is set again.
     */
    private boolean mIsShowAll = false;
    private final List<String> mUrlList = new ArrayList<>();

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
    }

    /**
     * true shows every image; false shows the first nine.
     */
    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    /**
     * Shows these images; blank entries are skipped, and the grid hides when none is left.
     */
    public void setUrlList(List<String> urlList) {
        mUrlList.clear();
        if (urlList != null) {
            for (String url : urlList) {
                if (url != null && !url.trim().isEmpty()) {
                    mUrlList.add(url.trim());
                }
            }
        }
        // With 12 usable URLs this gives 9, or 12 when show-all is set.
        int count = mIsShowAll ? mUrlList.size() : Math.min(mUrlList.size(), MAX_COUNT);
        // Drops the previous images so that repeated calls do not pile up children.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            addView(imageView);
            Glide.with(this).load(mUrlList.get(i)).into(imageView);
        }
        // GONE rather than INVISIBLE, so an empty grid takes no space.
        setVisibility(count == 0 ? GONE : VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED spec carries no usable size, so the width falls back to 300 dp.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
                    getResources().getDisplayMetrics());
        }
        int cell = cellSize(width);
        int count = getChildCount();
        // Ceiling division: 7 children give (7 + 2) / 3 = 3 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom();
        if (rows > 0) {
            // With a 100 px cell, 10 px spacing and 3 rows this is 300 + 20 = 320, plus the
            // padding.
            height += rows * cell + (rows - 1) * mSpacing;
        }
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same helper as onMeasure, so cells match the size they were measured at.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 4 lands in column 1 of row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    private int cellSize(int width) {
        // With a 1080 px width, no padding and 12 px spacing, this is 1056, giving cells of 352.
        int available = width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mSpacing;
        // Clamped at 0 so that a width narrower than the padding and gaps gives no negative size.
        return Math.max(available / COLUMNS, 0);
    }
}
