/*
 * Builds a message dialog. The constructor finds the layout's views once, the setters fill them
 * and return the builder for chaining, and a single onClick serves both buttons. The dialog is
 * read before dismiss, so the listener still gets the instance that was shown. With no listener
 * set, a tap only closes the dialog.
 */
package com.cylero.gmtg.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.cylero.gmtg.R;

/**
 * A message with a cancel and a confirm button. Either button closes the dialog, then tells the
 * listener.
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {

        private OnListener mListener;

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_message);
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        /**
         * The title line is hidden while it has no text.
         */
        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            // setTitle(null) or "" hides the title line, and a later call with text shows it
            // again.
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            // Unlike the title, the message view stays visible even when its text is empty.
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            BaseDialog dialog = getDialog();
            // Dismiss comes first, so a listener that opens another dialog does so after this one
            // has been dismissed.
            dismiss();
            if (mListener == null) {
                return;
            }
            // Views are compared by identity, so only the two buttons registered in the
            // constructor reach the listener.
            if (v == mConfirmView) {
                mListener.onConfirm(dialog);
            } else if (v == mCancelView) {
                mListener.onCancel(dialog);
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
