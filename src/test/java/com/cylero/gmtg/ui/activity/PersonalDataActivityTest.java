package com.cylero.gmtg.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 22: personal data, opened from the Me tab after log-in. */
public class PersonalDataActivityTest extends AppTestBase {

    @Test
    public void showsTheLoggedInUsersData() {
        HomeActivity home = HomeActivityTest.logInAndOpenHome("13900000002", "654321");
        click(home.findViewById(R.id.home_nav_me));
        click(home.findViewById(R.id.stb_userinfo));
        PersonalDataActivity screen = start(PersonalDataActivity.class, nextStarted(home));
        assertEquals("李专员", ((TextView) screen.findViewById(R.id.tv_personal_name)).getText().toString());
        assertEquals("13900000002", ((TextView) screen.findViewById(R.id.tv_personal_phone)).getText().toString());
        assertEquals("西城区退管会", ((TextView) screen.findViewById(R.id.tv_personal_unit)).getText().toString());
        assertEquals("专员", ((TextView) screen.findViewById(R.id.tv_personal_title)).getText().toString());
        ImageView head = screen.findViewById(R.id.img_personal_head);
        waitUntil("head image", () -> HomeActivityTest.showsLoadedImage(head));
    }
}
