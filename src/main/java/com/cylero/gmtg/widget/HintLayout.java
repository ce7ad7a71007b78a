package com.cylero.gmtg.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a screen's content and can show an image-and-text hint (empty, error) in its place. The hint
 * views are built in code the first time a hint shows.
 */
public final class HintLayout extends FrameLayout {

    private LinearLayout mHintView;
    private ImageView mIconView;
    private TextView mTextView;
    /** The content children that were hidden when the hint showed, shown again on hide. */
    private final List<View> mHiddenContent = new ArrayList<>();

    public HintLayout(Context context) {
        super(context);
    }

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the hint in place of the content.
     */
    public void show() {
        initHintView();
        if (isShow()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHintView && child.getVisibility() == VISIBLE) {
                child.setVisibility(INVISIBLE);
                mHiddenContent.add(child);
            }
        }
        mHintView.setVisibility(VISIBLE);
    }

    /**
     * Hides the hint and shows the content again.
     */
    public void hide() {
        if (!isShow()) {
            return;
        }
        mHintView.setVisibility(GONE);
        for (View child : mHiddenContent) {
            child.setVisibility(VISIBLE);
        }
        mHiddenContent.clear();
    }

    public boolean isShow() {
        return mHintView != null && mHintView.getVisibility() == VISIBLE;
    }

    public void setIcon(Drawable drawable) {
        initHintView();
        mIconView.setImageDrawable(drawable);
        mIconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setHint(CharSequence text) {
        initHintView();
        mTextView.setText(text);
    }

    /**
     * Taps on the hint call this listener; null makes the hint ignore taps.
     */
    public void setOnRetryListener(OnClickListener listener) {
        initHintView();
        mHintView.setOnClickListener(listener);
        // Still clickable without a listener, so taps do not reach the hidden content.
        mHintView.setClickable(true);
    }

    private void initHintView() {
        if (mHintView != null) {
            return;
        }
        Context context = getContext();
        mHintView = new LinearLayout(context);
        mHintView.setOrientation(LinearLayout.VERTICAL);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setBackgroundColor(Color.WHITE);
        mHintView.setClickable(true);
        mHintView.setVisibility(GONE);

        mIconView = new ImageView(context);
        mHintView.addView(mIconView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#999999"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        mHintView.addView(mTextView, textParams);

        addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
