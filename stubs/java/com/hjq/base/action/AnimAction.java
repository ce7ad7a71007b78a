// Stand-in for com.hjq.base.action.AnimAction of the hjq base library (not served by any registry here),
// written from the app's calls: window animation styles for BaseDialog.Builder#setAnimStyle.
package com.hjq.base.action;

import com.hjq.base.R;

/**
 * Window animation styles for dialogs.
 */
public interface AnimAction {

    /** Slides the window in from the bottom and out again; a dialog with it sits at the bottom, full width. */
    int ANIM_BOTTOM = R.style.hjq_BottomAnimStyle;
}
