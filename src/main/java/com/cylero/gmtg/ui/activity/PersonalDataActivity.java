/*
 * Shows the logged-in user's name, phone, unit and title, taken from the session user that
 * UserManager holds, and loads the user's avatar cropped to a circle.
 */
package com.cylero.gmtg.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyActivity;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.http.glide.GlideApp;
import com.cylero.gmtg.http.response.SessionBean;

/**
 *    个人资料
 */
public final class PersonalDataActivity extends MyActivity {

    ImageView img_personal_head;
    TextView tv_personal_name, tv_personal_phone, tv_personal_unit, tv_personal_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView() {
        img_personal_head = findViewById(R.id.img_personal_head);
        tv_personal_name = findViewById(R.id.tv_personal_name);
        tv_personal_phone = findViewById(R.id.tv_personal_phone);
        tv_personal_unit = findViewById(R.id.tv_personal_unit);
        tv_personal_title = findViewById(R.id.tv_personal_title);
    }

    @Override
    protected void initData() {
        // Opened from the Me tab, so a user is logged in.
        SessionBean user = UserManager.getUser();
        // Each field is shown as the session holds it; a null value leaves its view empty.
        tv_personal_name.setText(user.getXM());
        tv_personal_phone.setText(user.getSJ());
        tv_personal_unit.setText(user.getAGENT());
        tv_personal_title.setText(user.getTITLE());
        // The logo shows while the avatar loads and stays in its place if the load fails.
        GlideApp.with(this)
                .load(user.getUSER_IMG())
                .placeholder(R.mipmap.gmtg_logo)
                .error(R.mipmap.gmtg_logo)
                .circleCrop()
                .into(img_personal_head);
    }
}
