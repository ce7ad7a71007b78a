/*
 * Query request to query?proname=JJ0011 that has no parameters.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetZdrbdsApi implements IRequestApi {
    @Override
    public String getApi() {
        return "query?proname=JJ0011";
    }
}
