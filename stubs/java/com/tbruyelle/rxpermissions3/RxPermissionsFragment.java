// Part of the stand-in for the RxPermissions library (not served by any reachable registry): the headless fragment that
// asks the system for permissions and receives the answer.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * A fragment without a view, added by {@link RxPermissions}.
 */
public class RxPermissionsFragment extends Fragment {

    /**
     * Told whether every requested permission was granted.
     */
    interface ResultCallback {
        void onResult(boolean granted);
    }

    private final Map<Integer, ResultCallback> mPending = new HashMap<>();
    private int mNextRequestCode = 1;

    void request(String[] permissions, ResultCallback callback) {
        int requestCode = mNextRequestCode++;
        mPending.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultCallback callback = mPending.remove(requestCode);
        if (callback == null) {
            return;
        }
        // An interrupted request reports no results; that counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        callback.onResult(granted);
    }
}
