package com.cylero.gmtg.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cylero.gmtg.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.Call;

/**
 * Base of the app's activities: sets the layout, then calls initView and initData; wires the title
 * bar, the status bar, EventBus and the loading dialog that HTTP requests show.
 */
public abstract class MyActivity extends AppCompatActivity
        implements OnHttpListener<Object>, View.OnClickListener {

    /**
     * Shared by the subclasses for starting screens. It exists from the start and may be replaced.
     */
    protected Intent intent = new Intent();

    private TitleBar mTitleBar;
    private ImmersionBar mImmersionBar;
    private AlertDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mTitleBar = findTitleBar(findViewById(android.R.id.content));
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(new TitleBar.OnTitleBarListener() {
                @Override
                public void onLeftClick(View view) {
                    // The back view closes the screen.
                    finish();
                }

                @Override
                public void onRightClick(View view) {
                    MyActivity.this.onRightClick(view);
                }
            });
        }
        getStatusBarConfig().init();
        if (mTitleBar != null) {
            // Pads the title bar so that it sits below the status bar.
            ImmersionBar.setTitleBar(this, mTitleBar);
        }
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        hideDialog();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The first title bar of the content view, depth first.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * The layout's title bar, or null when the layout has none.
     */
    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    /**
     * The title also shows in the title bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    /**
     * Called when the title bar's right view is clicked.
     */
    public void onRightClick(View view) {
    }

    /**
     * {@link View.OnClickListener}: the views given to {@link #setOnClickListener(int...)} land here.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Makes this activity the click listener of each view id.
     */
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Receives the strings posted on EventBus while the screen exists.
     */
    @Subscribe
    public void onEvent(String event) {
    }

    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
        }
        return mImmersionBar;
    }

    public MyActivity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    /**
     * Shows the loading dialog. There is one per screen; showing it again while it shows does nothing.
     */
    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this));
            TextView message = new TextView(this);
            message.setText("加载中...");
            message.setPadding(padding, 0, 0, 0);
            layout.addView(message);
            mLoadingDialog = new AlertDialog.Builder(this)
                    .setView(layout)
                    .setCancelable(false)
                    .create();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Hides the loading dialog; safe to call when it does not show.
     */
    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Shows a message with an OK button.
     */
    public void showPointDialog(String message) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(R.string.common_confirm, null)
                .show();
    }

    /**
     * {@link OnHttpListener}: a request shows the loading dialog while it runs and toasts its failure.
     */
    @Override
    public void onStart(Call call) {
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }
}
