/*
 * Drives the feedback screen as a logged-in user by typing a memo and a phone number and pressing
 * OK, then checks whether the screen closes or shows a toast.
 */
package com.cylero.gmtg.ui.gmtg;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback, and its input checks. */
public class FeedbackActivityTest extends AppTestBase {

    private FeedbackActivity feedback;

    @Before
    public void open() {
        loginAs("13800000001");
        feedback = start(FeedbackActivity.class);
    }

    /**
     * Types both fields on every call, so each submit carries exactly the memo and phone it is
     * given.
     */
    private void submit(String memo, String phone) {
        type(feedback, R.id.et_memo, memo);
        type(feedback, R.id.et_phone, phone);
        click(feedback.findViewById(R.id.btn_ok));
    }

    @Test
    public void textAndElevenDigitPhoneClose() {
        submit("首页加载有点慢", "13800000001");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyTextOrPhoneNotElevenDigitsIsToasted() {
        submit("", "13800000001");
        assertEquals("请填写反馈内容", toast());
        // Ten digits fail the phone rule just as an empty phone does; the memo is filled, so the
        // phone message is the one shown.
        submit("首页加载有点慢", "1380000000");
        assertEquals("请填写正确的联系方式", toast());
        submit("首页加载有点慢", "");
        assertEquals("请填写正确的联系方式", toast());
        // None of the three rejected submits closes the screen.
        assertFalse(feedback.isFinishing());
    }
}
