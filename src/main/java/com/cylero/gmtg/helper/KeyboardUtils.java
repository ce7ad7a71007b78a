/*
 * Hides the soft keyboard for the window that holds a given view.
 */
package com.cylero.gmtg.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Hides the soft keyboard of this view's window.
     */
    public static void hideKeyboard(View view) {
        // A null view does nothing.
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The window token ties the request to the view's window; flag 0 sets no extra
            // options.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
