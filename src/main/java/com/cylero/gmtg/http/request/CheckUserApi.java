/*
 * Query request to query?proname=JJ0009 carrying one lxfs value, set through the chained setLxfs.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class CheckUserApi implements IRequestApi {
    private String lxfs;

    public CheckUserApi setLxfs(String lxfs) {
        this.lxfs = lxfs;
        return this;
    }

    @Override
    public String getApi() {
        return "query?proname=JJ0009";
    }
}
