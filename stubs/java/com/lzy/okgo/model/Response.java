// Stand-in for com.lzy.okgo.model.Response of the OkGo library (not served by any registry here), written
// from the app's calls: the result handed to a callback.
package com.lzy.okgo.model;

/**
 * The body of a finished request (for an error answer, the error body; null after an I/O failure).
 */
public final class Response<T> {

    private final T mBody;

    public Response(T body) {
        mBody = body;
    }

    public T body() {
        return mBody;
    }
}
