/*
 * Query request to query?proname=JJ0035 carrying one bm value, set through the chained setBm.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class JJ0035 implements IRequestApi {
    private String bm;

    public JJ0035 setBm(String bm) {
        this.bm = bm;
        return this;
    }

    @Override
    public String getApi() {
        return "query?proname=JJ0035";
    }
}
