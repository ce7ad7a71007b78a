/*
 * Request with no parameters whose path is the empty string.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class CopyApi implements IRequestApi {



    @Override
    public String getApi() {
        return "";
    }


}
