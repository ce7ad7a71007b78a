// Stand-in for com.pgyer.pgyersdk.callback.CheckoutCallBack of the Pgyer SDK, a cloud app-distribution service not
// reachable here (see the plain stand-in {@link com.pgyer.pgyersdk.PgyerSDKManager}).
package com.pgyer.pgyersdk.callback;

import com.pgyer.pgyersdk.model.CheckSoftModel;

/**
 * The answer of a version check, on the main thread.
 */
public interface CheckoutCallBack {

    /** The check failed. */
    void onFail(String message);

    /** The installed build is the latest. */
    void onNonentityVersionExist(String downloadURL);

    /** A newer build exists. */
    void onNewVersionExist(CheckSoftModel model);
}
