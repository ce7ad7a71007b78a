/*
 * Drives the home screen against the backend that AppTestBase starts once per class, so every test
 * here shares one server's data. The helpers find the one visible tab, tell a loaded image from
 * the starting logo, and pick out this screen's update dialog among all dialogs shown. The update
 * tests change the server's latest_build and put it back in a finally block, so later tests see
 * the original data.
 */
package com.cylero.gmtg.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.ui.fragment.HomeFragment;
import com.cylero.gmtg.ui.fragment.HomeListFragment;
import com.cylero.gmtg.ui.fragment.MeFragment;
import com.cylero.gmtg.ui.fragment.PhoneBookFragment;
import com.cylero.gmtg.ui.gmtg.ArchivesQueryActivity;
import com.cylero.gmtg.ui.gmtg.FeedbackActivity;
import com.cylero.gmtg.ui.gmtg.IDCardActivity;
import com.cylero.gmtg.ui.gmtg.MeAlterActivity;
import com.cylero.gmtg.ui.gmtg.SanshiApplyListActivity;
import com.cylero.gmtg.ui.gmtg.SsmcListActivity;
import com.cylero.gmtg.ui.gmtg.VisitListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home screen: its tabs, shortcuts, update prompt, key contacts tab and Me tab. */
public class HomeActivityTest extends AppTestBase {

    /** Logs in on the launcher screen as a user would and opens the home screen it starts. */
    static HomeActivity logInAndOpenHome(String phone, String password) {
        // Clears any user kept by an earlier test, so the session comes only from this log-in.
        UserManager.setUser(null);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, password);
        click(login.findViewById(R.id.btn_login_commit));
        // The log-in screen finishing is the sign that the answer was handled and the next screen
        // was started.
        waitUntil("log-in", login::isFinishing);
        // Starts home from the intent the log-in screen sent, so it gets whatever that intent
        // carries.
        return start(HomeActivity.class, nextStarted(login));
    }

    /** The one tab of the home screen that is not hidden. */
    private static Fragment shownTab(HomeActivity home) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Checking the container id skips fragments held elsewhere; a tab is shown by leaving
            // the others hidden, not by removing them.
            if (fragment.getId() == R.id.fl_home_container && !fragment.isHidden()) {
                shown.add(fragment);
            }
        }
        // Exactly one tab must be visible; zero or two fails here.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** Whether the view shows an image loaded in place of the app logo it starts with. */
    static boolean showsLoadedImage(ImageView view) {
        Drawable image = view.getDrawable();
        Drawable logo = ContextCompat.getDrawable(view.getContext(), R.mipmap.gmtg_logo);
        // A bitmap whose width differs from the logo's counts as loaded, so a loaded image exactly
        // as wide as the logo would read as not loaded.
        return image instanceof BitmapDrawable && image.getIntrinsicWidth() != logo.getIntrinsicWidth();
    }

    /** The shown update dialog of this home screen (an earlier screen's late check may show its own), or null. */
    private static Dialog updateDialogOf(HomeActivity home) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // A dialog's context can be a wrapper around the activity, so it is unwrapped until an
            // Activity or a non-wrapper is reached.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // The tv_update_name view marks the update dialog apart from any other dialog.
            if (context == home && dialog.isShowing() && dialog.findViewById(R.id.tv_update_name) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void bottomNavigationSwitchesTheTabs() {
        loginAs("13800000001");
        HomeActivity home = start(HomeActivity.class);
        assertTrue(shownTab(home) instanceof HomeFragment);
        click(home.findViewById(R.id.home_nav_statistics));
        assertTrue(shownTab(home) instanceof HomeListFragment);
        click(home.findViewById(R.id.home_nav_phone_book));
        assertTrue(shownTab(home) instanceof PhoneBookFragment);
        click(home.findViewById(R.id.home_nav_me));
        assertTrue(shownTab(home) instanceof MeFragment);
        click(home.findViewById(R.id.home_nav_home));
        assertTrue(shownTab(home) instanceof HomeFragment);
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        loginAs("13800000001");
        HomeActivity home = start(HomeActivity.class);
        int[] tiles = {R.id.ll_archives_query, R.id.ll_jdlk, R.id.ll_visit, R.id.ll_ssmc, R.id.ll_sanshi_shenbao};
        List<Class<?>> screens = Arrays.asList(ArchivesQueryActivity.class, IDCardActivity.class,
                VisitListActivity.class, SsmcListActivity.class, SanshiApplyListActivity.class);
        for (int i = 0; i < tiles.length; i++) {
            click(home.findViewById(tiles[i]));
            assertEquals(screens.get(i).getName(), nextStarted(home).getComponent().getClassName());
        }
        click(home.findViewById(R.id.ll_dabg));
        assertEquals("暂不支持手机端修改档案", toast());
        assertNull(nextStarted(home));
    }

    @Test
    public void newerBuildShowsTheUpdateDialog() {
        // The object is the server's live data, so changes to it change what the backend answers,
        // as the forced case below relies on.
        JsonObject build = server.data().getAsJsonObject("latest_build");
        loginAs("13800000001");
        HomeActivity home = start(HomeActivity.class);
        // The update check answers asynchronously, so the test waits for the dialog.
        waitUntil("update dialog", () -> updateDialogOf(home) != null);
        Dialog dialog = updateDialogOf(home);
        assertEquals(build.get("buildVersion").getAsString(),
                text(dialog.findViewById(R.id.tv_update_name)));
        assertEquals(build.get("buildUpdateDescription").getAsString(),
                text(dialog.findViewById(R.id.tv_update_content)));
        View later = dialog.findViewById(R.id.tv_update_close);   // not forced: 以后再说 closes it
        assertEquals(View.VISIBLE, later.getVisibility());
        click(later);
        assertFalse(dialog.isShowing());

        // A second home screen is started with the flag set; the finally block resets it for the
        // class's other tests.
        build.addProperty("needForceUpdate", true);
        try {
            HomeActivity forced = start(HomeActivity.class);
            waitUntil("forced update dialog", () -> updateDialogOf(forced) != null);
            Dialog forcedDialog = updateDialogOf(forced);
            assertEquals(View.GONE, forcedDialog.findViewById(R.id.tv_update_close).getVisibility());
            click(forcedDialog.findViewById(R.id.tv_update_update));
            Intent download = nextStarted(forced);
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            // The download link must be the backend's local address ending in downloadURL.
            assertTrue(download.getDataString(), download.getDataString().startsWith("http://127.0.0.1:")
                    && download.getDataString().endsWith(build.get("downloadURL").getAsString()));
            // A forced update dialog must stay open on back.
            forcedDialog.onBackPressed();
            assertTrue(forcedDialog.isShowing());
        } finally {
            build.addProperty("needForceUpdate", false);
        }
    }

    @Test
    public void noNewerBuildShowsNothing() {
        JsonObject build = server.data().getAsJsonObject("latest_build");
        String latest = build.get("buildVersion").getAsString();
        // A build no newer than the installed one, which shows as V1.0.0 on the about screen.
        build.addProperty("buildVersion", "1.0.0");
        try {
            loginAs("13800000001");
            HomeActivity home = start(HomeActivity.class);
            // An absent dialog can only be judged once every request has been answered, so this
            // waits for all answers rather than a condition.
            waitForAnswers();
            assertNull(updateDialogOf(home));
        } finally {
            build.addProperty("buildVersion", latest);
        }
    }

    @Test
    public void keyContactsTabListsTheContacts() {
        loginAs("13800000001");
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.home_nav_phone_book));
        RecyclerView list = home.findViewById(R.id.rc_zdrbds);
        // The expected count comes from the server data, so the wait ends once every contact is
        // listed.
        int contacts = server.data().getAsJsonArray("key_contacts").size();
        waitUntil("key contacts", () -> list.getAdapter().getItemCount() == contacts);
        // texts joins the visible text views with "|" and keeps a trailing bar.
        assertEquals("东|街道|退管会联系人: 孙站长|联系电话: 13500000001/010-60000001|", texts(itemChild(list, 0, 0)));
    }

    @Test
    public void meTabShowsTheUserOpensItsScreensAndLogsOut() {
        // Goes through the log-in screen instead of loginAs, so the tab shows what that log-in
        // stored.
        HomeActivity home = logInAndOpenHome("13800000001", "123456");
        click(home.findViewById(R.id.home_nav_me));
        assertEquals("张管理", text(home, R.id.tv_user_name));
        assertEquals(" / 13800000001", text(home, R.id.tv_phone));
        assertEquals("市退管中心", text(home, R.id.tv_info));
        ImageView head = home.findViewById(R.id.img_user_head);
        // The head image loads asynchronously, so the test waits until it replaces the logo.
        waitUntil("head image", () -> showsLoadedImage(head));

        int[] bars = {R.id.stb_userinfo, R.id.stb_bianlog, R.id.stb_yjfk, R.id.stb_yszc, R.id.stb_about};
        List<Class<?>> screens = Arrays.asList(PersonalDataActivity.class, MeAlterActivity.class,
                FeedbackActivity.class, YszcActivity.class, AboutActivity.class);
        // Ends up holding the last started intent, the about screen's, which is reused below.
        Intent opened = null;
        for (int i = 0; i < bars.length; i++) {
            click(home.findViewById(bars[i]));
            opened = nextStarted(home);
            assertEquals(screens.get(i).getName(), opened.getComponent().getClassName());
        }

        // The about screen is opened as well, so log-out is checked to finish other open screens
        // too.
        AboutActivity about = start(AboutActivity.class, opened);
        click(home.findViewById(R.id.btn_quit_login));
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Both the home screen and the screen opened from it must be finishing after log-out.
        assertTrue(home.isFinishing());
        assertTrue(about.isFinishing());
    }
}
