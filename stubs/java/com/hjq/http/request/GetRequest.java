// Stand-in for com.hjq.http.request.GetRequest of the hjq EasyHttp library (not served by any registry
// here), written from the app's calls: a GET of a path (which carries its own query string).
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.config.EasyConfig;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Request;

/**
 * GETs the server URL plus the path given to {@link #api(String)}.
 */
public final class GetRequest {

    private final LifecycleOwner mOwner;
    private String mPath = "";

    public GetRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public GetRequest api(String path) {
        mPath = path;
        return this;
    }

    public void request(OnHttpListener<?> listener) {
        Request request = new Request.Builder()
                .url(EasyConfig.getInstance().getServer() + mPath)
                .get()
                .build();
        HttpCall.start(mOwner, request, listener);
    }
}
