package com.cylero.gmtg.ui.activity;

import android.widget.TextView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 23: about. */
public class AboutActivityTest extends AppTestBase {

    @Test
    public void showsTheAppNameAndVersion() {
        loginAs("13800000001");
        AboutActivity about = start(AboutActivity.class);
        assertEquals("关爱帮扶", ((TextView) about.findViewById(R.id.tv_about_name)).getText().toString());
        assertEquals("当前版本：V1.0.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }
}
