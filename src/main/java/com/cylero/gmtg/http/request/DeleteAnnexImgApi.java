/*
 * Request to work?proname=IN0004 carrying code, with action fixed to "delete" and no setter to
 * change it.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class DeleteAnnexImgApi implements IRequestApi {
    private String code;
    private String action = "delete";

    public DeleteAnnexImgApi setCode(String code) {
        this.code = code;
        return this;
    }

    @Override
    public String getApi() {
        return "work?proname=IN0004";
    }
}
