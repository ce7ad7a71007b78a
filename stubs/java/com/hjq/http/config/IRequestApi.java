// Stand-in for com.hjq.http.config.IRequestApi of the hjq EasyHttp library (not served by any registry here),
// written from the app's calls: a request object names its path; its fields are the parameters.
package com.hjq.http.config;

/**
 * A request: {@link #getApi()} is the path relative to the configured server URL, and the object's
 * non-null instance fields are sent as parameters under their field names.
 */
public interface IRequestApi {

    String getApi();
}
