package com.cylero.gmtg.action;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cylero.gmtg.R;
import com.cylero.gmtg.widget.HintLayout;

/**
 * Status states of a screen, drawn into its {@link HintLayout}: a hint over the content, or the content.
 */
public interface StatusAction {

    /**
     * The layout the states are drawn into; null until the view exists, then nothing is drawn.
     */
    HintLayout getHintLayout();

    /**
     * Shows the content.
     */
    default void showComplete() {
        HintLayout layout = getHintLayout();
        if (layout != null) {
            layout.hide();
        }
    }

    /**
     * Shows the generic empty hint.
     */
    default void showEmpty() {
        HintLayout layout = getHintLayout();
        if (layout != null) {
            showLayout(ContextCompat.getDrawable(layout.getContext(), R.mipmap.search_empty), "暂无数据", null);
        }
    }

    /**
     * Shows the error hint; a tap on it calls the retry listener.
     */
    default void showError(View.OnClickListener listener) {
        HintLayout layout = getHintLayout();
        if (layout != null) {
            showLayout(ContextCompat.getDrawable(layout.getContext(), R.mipmap.search_empty), "加载失败，点击重试", listener);
        }
    }

    /**
     * Shows this image and text over the content; the listener, if any, gets taps on the hint.
     */
    default void showLayout(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        HintLayout layout = getHintLayout();
        if (layout == null) {
            return;
        }
        layout.setIcon(drawable);
        layout.setHint(hint);
        layout.setOnRetryListener(listener);
        layout.show();
    }
}
