/*
 * Query request to query?proname=JJ0008 carrying submit_man and sfzh. Both are set through chained
 * setters and stay null when not set.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetVisitListApi implements IRequestApi {
private String submit_man;
private String sfzh;

    public GetVisitListApi setSubmit_man(String submit_man) {
        this.submit_man = submit_man;
        return this;
    }

    public GetVisitListApi setSfzh(String sfzh) {
        this.sfzh = sfzh;
        return this;
    }

    @Override
    public String getApi() {
        return "query?proname=JJ0008";
    }
}
