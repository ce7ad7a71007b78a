// Stand-in for com.hjq.widget.layout.SettingBar of the hjq widget library (not served by any registry here),
// written from the app's calls: a clickable settings row with a left and a right text.
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.widget.R;

/**
 * A row with a text on the left and a text (or its hint) on the right. Layout attributes
 * {@code app:bar_leftText}, {@code app:bar_rightText}, {@code app:bar_rightHint}.
 * A disabled bar takes no clicks.
 */
public class SettingBar extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(50));
        int padding = dp(15);
        setPadding(padding, 0, padding, 0);
        setClickable(true);

        mLeftView = new TextView(context);
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftView.setTextColor(Color.parseColor("#333333"));
        mLeftView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mRightView = new TextView(context);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightView.setTextColor(Color.parseColor("#666666"));
        mRightView.setHintTextColor(Color.parseColor("#999999"));
        mRightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.setMarginStart(dp(10));
        addView(mRightView, rightParams);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        if (array.hasValue(R.styleable.SettingBar_bar_leftText)) {
            setLeftText(array.getString(R.styleable.SettingBar_bar_leftText));
        }
        if (array.hasValue(R.styleable.SettingBar_bar_rightText)) {
            setRightText(array.getString(R.styleable.SettingBar_bar_rightText));
        }
        if (array.hasValue(R.styleable.SettingBar_bar_rightHint)) {
            mRightView.setHint(array.getString(R.styleable.SettingBar_bar_rightHint));
        }
        array.recycle();
    }

    public SettingBar setLeftText(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    /**
     * The left text as a plain string ("" when none).
     */
    public CharSequence getLeftText() {
        return mLeftView.getText().toString();
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    /**
     * The right text as a plain string ("" when none; the hint is not part of it).
     */
    public CharSequence getRightText() {
        return mRightView.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mLeftView.setEnabled(enabled);
        mRightView.setEnabled(enabled);
    }

    @Override
    public boolean performClick() {
        // A disabled bar takes no clicks, also when clicked from code.
        return isEnabled() && super.performClick();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
