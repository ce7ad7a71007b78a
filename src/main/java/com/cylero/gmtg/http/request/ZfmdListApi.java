/*
 * Declares no fields, so only the query path from getApi identifies the request.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 描述：走访目的字典
 */

public final class ZfmdListApi implements IRequestApi {

    public ZfmdListApi() {

    }

    @Override
    public String getApi() {
        return "query?proname=JJ0033";
    }
}
