/*
 * Query request to query?proname=JJ0010 carrying code and QXDJ.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;
import com.cylero.gmtg.common.session.UserManager;

public final class GetGxjgApi implements IRequestApi {

    private String code;
    /**
     * Read from the current user once, when the object is built, so a later change to the user is
     * not seen unless setQXDJ overrides it.
     */
    private String QXDJ= UserManager.getUser().getQXDJ();


    public GetGxjgApi setCode(String code) {
        this.code = code;
        return this;
    }

    public GetGxjgApi setQXDJ(String QXDJ) {
        this.QXDJ = QXDJ;
        return this;
    }

    @Override
    public String getApi() {

        return "query?proname=JJ0010";
    }
}
