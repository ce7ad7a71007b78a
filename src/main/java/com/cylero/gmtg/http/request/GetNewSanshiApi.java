/*
 * Query request to query?proname=JJ0049 carrying QXDJ; its setter, setQxdj, differs from the field
 * name in case.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetNewSanshiApi implements IRequestApi {
    private String QXDJ;

    public GetNewSanshiApi setQxdj(String QXDJ) {
        this.QXDJ = QXDJ;
        return this;
    }

    @Override
    public String getApi() {
        return "query?proname=JJ0049";
    }
}
