// Stand-in for com.hjq.base.BaseDialog of the hjq base library (not served by any registry here),
// written from the app's calls: a dialog built by a chained Builder around a content view.
package com.hjq.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.hjq.base.action.AnimAction;

/**
 * A floating dialog with a transparent window; its content view is set by {@link Builder}.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        this(context, R.style.hjq_BaseDialogTheme);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds a {@link BaseDialog}. Setters return the builder so calls chain; subclasses pass their own
     * type as B. The content view exists from {@link #setContentView} on, so its views can be looked up
     * before the dialog is created.
     */
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;

        /** 0: the window's default animation. */
        private int mAnimStyle;
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public B setContentView(@LayoutRes int layoutId) {
            // A frame stands in as parent so the root's layout_width/height are kept.
            return setContentView(LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            if (mDialog != null) {
                attachContent();
            }
            return self();
        }

        /**
         * A window animation style, e.g. {@link AnimAction#ANIM_BOTTOM}.
         */
        public B setAnimStyle(@StyleRes int animStyle) {
            mAnimStyle = animStyle;
            applyWindow();
            return self();
        }

        /**
         * Whether back and a touch outside close the dialog.
         */
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
                mDialog.setCanceledOnTouchOutside(cancelable);
            }
            return self();
        }

        /**
         * Finds a view in the content view (usable before {@link #create()}); null without content.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView == null ? null : mContentView.findViewById(id);
        }

        /**
         * Creates the dialog once; later calls return the same dialog.
         */
        public BaseDialog create() {
            if (mDialog == null) {
                mDialog = new BaseDialog(mContext);
                mDialog.setCancelable(mCancelable);
                mDialog.setCanceledOnTouchOutside(mCancelable);
                attachContent();
            }
            return mDialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        /**
         * The created dialog, null before {@link #create()}.
         */
        public BaseDialog getDialog() {
            return mDialog;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        private void attachContent() {
            if (mContentView != null) {
                if (mContentView.getBackground() == null) {
                    // The window itself is transparent.
                    mContentView.setBackgroundColor(Color.WHITE);
                }
                ViewGroup.LayoutParams params = mContentView.getLayoutParams();
                if (params != null) {
                    mDialog.setContentView(mContentView, params);
                } else {
                    mDialog.setContentView(mContentView);
                }
            }
            // Window attributes go on after the content, which installs the window's decor.
            applyWindow();
        }

        private void applyWindow() {
            if (mDialog == null || mDialog.getWindow() == null) {
                return;
            }
            boolean bottom = mAnimStyle == AnimAction.ANIM_BOTTOM;
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width at the bottom, else as wide as the content.
            params.width = bottom ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = bottom ? Gravity.BOTTOM : Gravity.CENTER;
            if (mAnimStyle != 0) {
                params.windowAnimations = mAnimStyle;
            }
            window.setAttributes(params);
        }
    }
}
