/*
 * Home screen with a collapsing title bar, six entry tiles and a version check on load. initView
 * attaches the toolbar to the immersive status bar and registers this fragment as the bar's scrim
 * listener and as click listener for the tiles. onClick then dispatches by view id. initData asks
 * PgyerSDKManager for a newer build and shows an UpdateDialog when one is reported.
 * statusBarDarkFont and onScrimsStateChange both follow the scrim state, so the status bar text is
 * dark exactly while the bar is collapsed.
 */
package com.cylero.gmtg.ui.fragment;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.cylero.gmtg.R;
import com.cylero.gmtg.aop.SingleClick;
import com.cylero.gmtg.common.MyFragment;
import com.cylero.gmtg.ui.activity.HomeActivity;
import com.cylero.gmtg.ui.dialog.UpdateDialog;
import com.cylero.gmtg.ui.gmtg.ArchivesQueryActivity;
import com.cylero.gmtg.ui.gmtg.IDCardActivity;
import com.cylero.gmtg.ui.gmtg.SanshiApplyListActivity;
import com.cylero.gmtg.ui.gmtg.SsmcListActivity;
import com.cylero.gmtg.ui.gmtg.VisitListActivity;
import com.cylero.gmtg.widget.XCollapsingToolbarLayout;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;

/**
 *    desc   : 首页界面
 */
public final class HomeFragment extends MyFragment<HomeActivity>
        implements XCollapsingToolbarLayout.OnScrimsListener {

    private XCollapsingToolbarLayout mCollapsingToolbarLayout;
    private Toolbar mToolbar;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView() {
        mCollapsingToolbarLayout = findViewById(R.id.ctl_home_bar);
        mToolbar = findViewById(R.id.tb_home_title);

        // Lets the toolbar sit under the immersive status bar without its content being covered.
        ImmersionBar.setTitleBar(getAttachActivity(), mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // These six ids are the only ones onClick handles, so a new tile must be added both here
        // and in the switch.
        setOnClickListener(R.id.ll_archives_query, R.id.ll_jdlk, R.id.ll_visit, R.id.ll_dabg, R.id.ll_ssmc, R.id.ll_sanshi_shenbao);
    }

    @Override
    protected void initData() {
        // Any exception thrown while starting the check is caught and dropped, so the screen still
        // loads. Failure and the no-version callback do nothing.
        try {
            PgyerSDKManager.checkVersionUpdate(getActivity(), new CheckoutCallBack() {

                @Override
                public void onFail(String message) {
                }

                @Override
                public void onNonentityVersionExist(String downloadURL) {
                }

                @Override
                public void onNewVersionExist(CheckSoftModel model) {
                    Log.v("myTag","mode.checkVersionUpdate="+model.toString());
                    // The dialog appears only when the SDK reports a newer build. The force flag,
                    // version name, log and download URL come straight from the model.
                    if (model.isBuildHaveNewVersion()) {
                        new UpdateDialog.Builder(getActivity())
                                .setVersionName(model.getBuildVersion())
                                .setForceUpdate(model.isNeedForceUpdate())
                                .setUpdateLog(model.getBuildUpdateDescription())
                                .setDownloadUrl(model.getDownloadURL())
                                .show();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * {@link View.OnClickListener}
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        // Ids not listed fall through with no action.
        switch (view.getId()) {
            case R.id.ll_archives_query:
                startActivity(ArchivesQueryActivity.class);
                break;
            case R.id.ll_jdlk:
                startActivity(IDCardActivity.class);
                break;
            case R.id.ll_visit:
                startActivity(VisitListActivity.class);
                break;
            case R.id.ll_dabg:
               // This tile opens no screen and only shows a toast.
               toast("暂不支持手机端修改档案");
                break;
            case R.id.ll_ssmc:
               startActivity(SsmcListActivity.class);
                break;
            case R.id.ll_sanshi_shenbao:
                startActivity(SanshiApplyListActivity.class);
                break;

        }
    }

    /**
     * Returns the opposite of the base class's answer, so the result depends on MyFragment's
     * default.
     */
    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    /**
     * Reads mCollapsingToolbarLayout, which is set in initView, so this is only valid once
     * initView has run.
     */
    @Override
    public boolean statusBarDarkFont() {
        // CollapsingToolbarLayout 显示遮罩（折叠）时状态栏使用深色字体
        return mCollapsingToolbarLayout.isScrimsShown();
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // Rebuilds the status bar config on every scrim change so the text colour follows the
        // collapse state.
        if (shown) {
            getStatusBarConfig().statusBarDarkFont(true).init();
        } else {
            getStatusBarConfig().statusBarDarkFont(false).init();
        }
    }
}
