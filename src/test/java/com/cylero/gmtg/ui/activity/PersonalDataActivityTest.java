/*
 * Logs in with the second account through the home screen helper, taps the Me tab and its user
 * info row, then starts the activity from the intent that tap produced and checks the account's
 * fields. Starting from that intent passes on whatever extras the home screen set.
 */
package com.cylero.gmtg.ui.activity;

import android.widget.ImageView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Personal data, opened from the Me tab after log-in. */
public class PersonalDataActivityTest extends AppTestBase {

    @Test
    public void showsTheLoggedInUsersData() {
        HomeActivity home = HomeActivityTest.logInAndOpenHome("13900000002", "654321");
        click(home.findViewById(R.id.home_nav_me));
        click(home.findViewById(R.id.stb_userinfo));
        PersonalDataActivity screen = start(PersonalDataActivity.class, nextStarted(home));
        assertEquals("李专员", text(screen, R.id.tv_personal_name));
        assertEquals("13900000002", text(screen, R.id.tv_personal_phone));
        assertEquals("西城区退管会", text(screen, R.id.tv_personal_unit));
        assertEquals("专员", text(screen, R.id.tv_personal_title));
        ImageView head = screen.findViewById(R.id.img_personal_head);
        // The head image loads asynchronously, so it is awaited rather than checked at once.
        waitUntil("head image", () -> HomeActivityTest.showsLoadedImage(head));
    }
}
