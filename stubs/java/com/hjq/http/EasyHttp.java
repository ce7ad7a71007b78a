// Stand-in for com.hjq.http.EasyHttp of the hjq EasyHttp library (not served by any registry here),
// written from the app's calls: the entry point of the app's requests, over OkHttp and Gson.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

/**
 * Starts a request tied to a lifecycle owner (an activity or fragment): once the owner is destroyed,
 * its listener gets no more callbacks. Configured once through {@link com.hjq.http.config.EasyConfig}.
 */
public final class EasyHttp {

    private EasyHttp() {
    }

    /**
     * A form POST of the api object's fields to the server URL plus its path.
     */
    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }

    /**
     * A GET of the server URL plus a path.
     */
    public static GetRequest get(LifecycleOwner owner) {
        return new GetRequest(owner);
    }
}
