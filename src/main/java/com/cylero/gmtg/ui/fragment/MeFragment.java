/*
 * Shows the signed-in user's name, phone and agent text from UserManager, along with the avatar
 * saved under user_img_head, and opens other screens from its rows. The text is set once in
 * initData. The avatar is reloaded in every onResume, so a path saved while another screen was
 * open appears on return.
 */
package com.cylero.gmtg.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyFragment;
import com.cylero.gmtg.common.session.UserManager;
import com.cylero.gmtg.helper.ActivityStackManager;
import com.cylero.gmtg.helper.RxSPTool;
import com.cylero.gmtg.http.glide.GlideApp;
import com.cylero.gmtg.ui.activity.AboutActivity;
import com.cylero.gmtg.ui.activity.HomeActivity;
import com.cylero.gmtg.ui.activity.LoginActivity;
import com.cylero.gmtg.ui.activity.PersonalDataActivity;
import com.cylero.gmtg.ui.activity.YszcActivity;
import com.cylero.gmtg.ui.gmtg.FeedbackActivity;
import com.cylero.gmtg.ui.gmtg.MeAlterActivity;

/**
 *    我的
 */
public final class MeFragment extends MyFragment<HomeActivity> {

    TextView tv_user_name, tv_info, tv_phone;
    ImageView img_user_head;

    public static MeFragment newInstance(){
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_fragment;
    }

    @Override
    protected void initView() {
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_info = findViewById(R.id.tv_info);
        tv_phone = findViewById(R.id.tv_phone);
        img_user_head = findViewById(R.id.img_user_head);

        setOnClickListener(R.id.btn_quit_login, R.id.stb_userinfo, R.id.stb_about, R.id.stb_yjfk, R.id.stb_bianlog, R.id.stb_yszc);
    }

    @Override
    protected void initData() {
        tv_user_name.setText(UserManager.getUser().getXM());
        tv_phone.setText(" / " + UserManager.getUser().getSJ());
        tv_info.setText(UserManager.getUser().getAGENT());
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the app logo while loading or when the stored value cannot be loaded, and crops
        // the image to a circle.
        GlideApp.with(getActivity())
                .load(RxSPTool.getString(getActivity(),"user_img_head"))
                .placeholder(R.mipmap.gmtg_logo)
                .error(R.mipmap.gmtg_logo)
                .circleCrop()
                .into(img_user_head);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_quit_login:
                // Logging out starts the login screen in a new task first. After that, the
                // activity stack manager is asked to finish activities, with LoginActivity.class
                // passed in.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
                break;
            case R.id.stb_userinfo:
                startActivity(PersonalDataActivity.class);
                break;
            case R.id.stb_about:    // 关于
                startActivity(AboutActivity.class);
                break;
            case R.id.stb_yjfk:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.stb_bianlog:
                startActivity(MeAlterActivity.class);
                break;
            case R.id.stb_yszc:
                startActivity(YszcActivity.class);
                break;
        }
    }
}
