/*
 * Logs in a user, opens the about screen and checks its name and version texts.
 */
package com.cylero.gmtg.ui.activity;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** About. */
public class AboutActivityTest extends AppTestBase {

    @Test
    public void showsTheAppNameAndVersion() {
        loginAs("13800000001");
        AboutActivity about = start(AboutActivity.class);
        assertEquals("关爱帮扶", text(about, R.id.tv_about_name));
        assertEquals("当前版本：V1.0.0", text(about, R.id.tv_about_version));
    }
}
