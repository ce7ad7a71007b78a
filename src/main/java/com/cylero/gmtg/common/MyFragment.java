package com.cylero.gmtg.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.Call;

/**
 * Base of the app's fragments: inflates the layout, then calls initView and initData. Dialogs and the
 * loading state go through the host activity, A.
 */
public abstract class MyFragment<A extends MyActivity> extends Fragment
        implements FragmentViewFinder, OnHttpListener<Object>, View.OnClickListener {

    /**
     * Shared by the subclasses for starting screens. It exists from the start and may be replaced.
     */
    protected Intent intent = new Intent();

    private ImmersionBar mImmersionBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume, after initView, so the shown fragment sets the status bar.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The host activity.
     */
    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        return (A) getActivity();
    }

    /**
     * {@link View.OnClickListener}: the views given to setOnClickListener land here.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Makes this fragment the click listener of each view id.
     */
    public void setOnClickListener(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Makes this fragment the click listener of each view.
     */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Receives the strings posted on EventBus while the fragment exists.
     */
    @Subscribe
    public void onEvent(String event) {
    }

    /**
     * Whether this fragment sets the status bar when it is shown. Off by default.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Whether the status bar uses dark text.
     */
    public boolean statusBarDarkFont() {
        return true;
    }

    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(statusBarDarkFont());
        }
        return mImmersionBar;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void showPointDialog(String message) {
        A activity = getAttachActivity();
        if (activity != null) {
            activity.showPointDialog(message);
        }
    }

    /**
     * {@link OnHttpListener}: a request shows the host's loading dialog while it runs and toasts its
     * failure.
     */
    @Override
    public void onStart(Call call) {
        A activity = getAttachActivity();
        if (activity != null) {
            activity.showDialog();
        }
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
        A activity = getAttachActivity();
        if (activity != null) {
            activity.hideDialog();
        }
    }
}

/**
 * Non-generic supertype of {@link MyFragment} that holds findViewById, so that fragments extending the
 * raw MyFragment still get the generic return type.
 */
interface FragmentViewFinder {

    View getView();

    /**
     * Finds a view in the fragment's layout.
     */
    default <V extends View> V findViewById(int id) {
        return getView().findViewById(id);
    }
}
