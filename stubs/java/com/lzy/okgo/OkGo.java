// Stand-in for com.lzy.okgo.OkGo of the OkGo library (not served by any registry here), written from the
// app's calls: the entry point of its absolute-URL requests, over OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient (given by the Application) and starts requests.
 */
public final class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient mClient;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        mClient = client;
        return this;
    }

    /**
     * The client every request uses; a plain one until the Application sets its own.
     */
    public OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
        return mClient;
    }

    /**
     * A POST to this absolute URL. T is the response type the caller names; the body is always delivered
     * as a String to a StringCallback.
     */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
