// Stand-in for com.hjq.http.listener.HttpCallback of the hjq EasyHttp library (not served by any registry
// here), written from the app's calls: a listener that forwards to the screen's own listener by default.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Forwards every callback to the given listener (the screen, which shows and hides its loading dialog
 * and toasts failures). Subclasses override what they handle themselves; the type argument is the type
 * the response body is parsed into.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener mListener;

    public HttpCallback(OnHttpListener listener) {
        mListener = listener;
    }

    @Override
    public void onStart(Call call) {
        if (mListener != null) {
            mListener.onStart(call);
        }
    }

    @Override
    public void onSucceed(T result) {
        if (mListener != null) {
            mListener.onSucceed(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (mListener != null) {
            mListener.onFail(e);
        }
    }

    @Override
    public void onEnd(Call call) {
        if (mListener != null) {
            mListener.onEnd(call);
        }
    }
}
