/*
 * Shows the app name and the installed version on the about screen: initView finds the two text
 * views, and initData, run after it, fills them.
 */
package com.cylero.gmtg.ui.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.cylero.gmtg.R;
import com.cylero.gmtg.common.MyActivity;

/**
 *    关于
 */
public final class AboutActivity extends MyActivity {

    TextView tv_about_name, tv_about_version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        tv_about_name = findViewById(R.id.tv_about_name);
        tv_about_version = findViewById(R.id.tv_about_version);
    }

    @Override
    protected void initData() {
        tv_about_name.setText(R.string.app_name);
        try {
            // The version name comes from the manifest.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // A versionName of "1.2", for example, shows as "当前版本：V1.2"; if the package lookup
            // throws, this line is skipped and the version view keeps its layout text.
            tv_about_version.setText("当前版本：V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
    }
}
