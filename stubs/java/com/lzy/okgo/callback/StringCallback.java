// Stand-in for com.lzy.okgo.callback.StringCallback of the OkGo library (not served by any registry here),
// written from the app's calls: the callbacks of a request whose body is read as a String.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Callbacks on the main thread: {@link #uploadProgress} while the body is sent, then
 * {@link #onSuccess} with the body, or {@link #onError} for an error status (404, 5xx, ...) or an I/O
 * failure, then {@link #onFinish}.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }
}
