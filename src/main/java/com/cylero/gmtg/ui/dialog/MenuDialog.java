package com.cylero.gmtg.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.cylero.gmtg.R;

import java.util.List;

/**
 * A menu at the bottom of the screen: one row per item of the list given, then a cancel row. A
 * tap closes the menu, then tells the listener; onSelected gets the row's index in that list.
 */
public final class MenuDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private OnListener<String> mListener;

        private final LinearLayout mListLayout;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_menu);
            setAnimStyle(AnimAction.ANIM_BOTTOM);
            mListLayout = findViewById(R.id.ll_menu_list);
            TextView cancelView = findViewById(R.id.tv_menu_cancel);
            cancelView.setOnClickListener(v -> {
                BaseDialog dialog = getDialog();
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(dialog);
                }
            });
        }

        /**
         * Replaces the rows with one per item, in the list's order.
         */
        public Builder setList(List<String> data) {
            mListLayout.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                final int position = i;
                final String item = data.get(i);
                TextView itemView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.dialog_menu_item, mListLayout, false);
                itemView.setText(item);
                itemView.setOnClickListener(v -> {
                    BaseDialog dialog = getDialog();
                    dismiss();
                    if (mListener != null) {
                        mListener.onSelected(dialog, position, item);
                    }
                });
                mListLayout.addView(itemView);
            }
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener<T> {

        /**
         * 选择条目时回调
         *
         * @param position the index of the item in the list given to setList
         */
        void onSelected(BaseDialog dialog, int position, T data);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
