/*
 * Opens the privacy policy screen and checks that its text view shows the policy string resource
 * in full.
 */
package com.cylero.gmtg.ui.activity;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The privacy policy. */
public class YszcActivityTest extends AppTestBase {

    @Test
    public void showsThePolicyText() {
        loginAs("13800000001");
        YszcActivity policy = start(YszcActivity.class);
        String shown = text(policy, R.id.tv_yszc_content);
        assertTrue(shown.startsWith("关爱帮扶隐私政策"));
        // Compared with the resource itself, so changes to the policy wording need no test change.
        assertEquals(policy.getString(R.string.privacy_policy), shown);
    }
}
