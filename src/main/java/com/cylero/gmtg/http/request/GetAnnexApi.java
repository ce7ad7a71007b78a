/*
 * Query request to query?proname=JJ0028 carrying one sfzh value, set through the chained setSfzh.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetAnnexApi implements IRequestApi {
    private String sfzh;

    public GetAnnexApi setSfzh(String sfzh) {
        this.sfzh = sfzh;
        return this;
    }



    @Override
    public String getApi() {
        return "query?proname=JJ0028";
    }
}
