/*
 * Exercises the login screen by typing into its phone and password fields and pressing submit,
 * then checks the toasts, the session user and the stored preferences. Each test starts logged
 * out, because the @Before step clears the session user before the activity is created.
 */
package com.cylero.gmtg.ui.activity;

import android.content.Intent;

import com.cylero.gmtg.AppTestBase;
import com.cylero.gmtg.R;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.helper.RxSPTool;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in. */
public class LoginActivityTest extends AppTestBase {

    private LoginActivity activity;

    @Before
    public void open() {
        UserManager.setUser(null);
        activity = start(LoginActivity.class);
    }

    private void logIn(String phone, String password) {
        type(activity, R.id.et_login_phone, phone);
        type(activity, R.id.et_login_password, password);
        click(activity.findViewById(R.id.btn_login_commit));
    }

    @Test
    public void goodPhoneAndPasswordOpenHome() {
        logIn("13800000001", "123456");
        // The screen finishes itself after a successful login, so finishing is the signal that the
        // server's answer has been handled.
        waitUntil("home", activity::isFinishing);
        Intent next = nextStarted(activity);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张管理", UserManager.getUser().getXM());
        // A successful login also stores a token and the user's head image URL in preferences.
        assertFalse(RxSPTool.getString(activity, "TOKEN").isEmpty());
        assertEquals(UserManager.getUser().getUSER_IMG(), RxSPTool.getString(activity, "user_img_head"));
    }

    @Test
    public void mistakesAreToastedAndNobodyLogsIn() {
        // Empty fields are rejected on the device with an immediate toast; the unknown phone and
        // the wrong password need the server's answer, hence waitUntil for those two.
        logIn("", "123456");
        assertEquals("请输入手机号", toast());
        logIn("13800000001", "");
        assertEquals("请输入密码", toast());
        logIn("13700000000", "123456");
        waitUntil("unknown phone", () -> "用户不存在".equals(toast()));
        logIn("13800000001", "000000");
        waitUntil("wrong password", () -> "密码错误".equals(toast()));
        assertNull(UserManager.getUser());
        // After all four failures the screen is still open and has started nothing.
        assertTrue(!activity.isFinishing() && nextStarted(activity) == null);
    }
}
