/*
 * Query request to query?proname=JJ0004 carrying one sfzh value, set through the chained setSfzh.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class HealthInfoApi implements IRequestApi {
    private String sfzh;

    public HealthInfoApi setSfzh(String sfzh) {
        this.sfzh = sfzh;
        return this;
    }

    @Override
    public String getApi() {
        return "query?proname=JJ0004";
    }
}
