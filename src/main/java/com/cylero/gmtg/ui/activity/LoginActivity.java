/*
 * Checks a phone and password and, on success, stores the user and opens the home screen. onClick
 * checks that both fields are filled, then CheckUserApi asks the server for the user by phone
 * alone. The password is compared on the device with the returned PWD. Only when they match are
 * the session user, the token and the avatar URL saved, before HomeActivity starts and this screen
 * finishes.
 */
package com.cylero.gmtg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.helper.RxSPTool;
import com.cylero.gmtg.http.model.HttpData;
import com.cylero.gmtg.http.request.CheckUserApi;
import com.cylero.gmtg.http.response.SessionBean;

/**
 *    登录（启动页）
 */
public final class LoginActivity extends MyActivity {

    EditText et_login_phone, et_login_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        et_login_phone = findViewById(R.id.et_login_phone);
        et_login_password = findViewById(R.id.et_login_password);
        setOnClickListener(R.id.btn_login_commit);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login_commit) {
            // The phone is trimmed but the password is not, so spaces count as part of the
            // password.
            String phone = et_login_phone.getText().toString().trim();
            String password = et_login_password.getText().toString();
            if (phone.isEmpty()) {
                toast("请输入手机号");
            } else if (password.isEmpty()) {
                toast("请输入密码");
            } else {
                CheckUserApi(phone, password);
            }
        }
    }

    /**
     * 按手机号查询用户，密码与返回的 PWD 一致才登录
     */
    private void CheckUserApi(String phone, String password) {
        EasyHttp.post(this)
                .api(new CheckUserApi().setLxfs(phone))
                .request(new HttpCallback<HttpData<SessionBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<SessionBean> data) {
                        // An unknown phone answers an empty session list.
                        if (data.getSession() == null || data.getSession().isEmpty()) {
                            toast("用户不存在");
                            return;
                        }
                        // If several session rows come back, only the first is used.
                        SessionBean user = data.getSession().get(0);
                        if (!user.getPWD().equals(password)) {
                            toast("密码错误");
                            return;
                        }
                        UserManager.setUser(user);
                        // Saved under the keys "TOKEN" and "user_img_head"; code that reads them
                        // must use the same keys.
                        RxSPTool.putString(LoginActivity.this, "TOKEN", data.getTOKEN());
                        RxSPTool.putString(LoginActivity.this, "user_img_head", user.getUSER_IMG());
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        // finish removes the login screen, so back from the home screen does not
                        // return to it.
                        finish();
                    }
                });
    }
}
