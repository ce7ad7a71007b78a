// Stand-in for com.hjq.http.listener.OnHttpListener of the hjq EasyHttp library (not served by any registry
// here), written from the app's calls: the callbacks of one request, all on the main thread.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Callbacks of a request, in this order on the main thread: {@link #onStart} before the call is sent,
 * then {@link #onSucceed} with the parsed body or {@link #onFail}, then {@link #onEnd}.
 */
public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
