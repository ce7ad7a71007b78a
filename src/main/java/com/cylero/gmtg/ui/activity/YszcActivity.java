/*
 * Shows the privacy policy, the text of the string resource privacy_policy, in a single text view.
 */
package com.cylero.gmtg.ui.activity;

import android.widget.TextView;

import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyActivity;

/**
 *    隐私政策
 */
public final class YszcActivity extends MyActivity {

    TextView tv_yszc_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yszc;
    }

    @Override
    protected void initView() {
        tv_yszc_content = findViewById(R.id.tv_yszc_content);
    }

    @Override
    protected void initData() {
        // The text is a static resource, so no request is made.
        tv_yszc_content.setText(R.string.privacy_policy);
    }
}
