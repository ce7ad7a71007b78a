/*
 * Checks a feedback form before closing it: the memo must be non-empty and the contact field
 * exactly 11 characters. Each failed check shows a toast and keeps the screen open; passing both
 * finishes the activity.
 */
package com.cylero.gmtg.ui.gmtg;

import android.view.View;
import android.widget.EditText;

import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyActivity;

/**
 * 反馈建议
 */
public class FeedbackActivity extends MyActivity {
    EditText et_memo, et_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        et_memo = findViewById(R.id.et_memo);
        et_phone = findViewById(R.id.et_phone);
        setOnClickListener(R.id.btn_ok);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            if (et_memo.getText().length() == 0) {
                toast("请填写反馈内容");
            } else if (et_phone.getText().length() != 11) {
                toast("请填写正确的联系方式");
            } else {
                finish();
            }
        }
    }
}
