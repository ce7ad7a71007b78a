/*
 * Query request to query?proname=JJ0029 carrying sfzh and file_code. Each setter returns this, so
 * both values can be set in one chained expression.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetAnnexImgApi implements IRequestApi {
    private String sfzh;
    private String file_code;

    public GetAnnexImgApi setSfzh(String sfzh) {
        this.sfzh = sfzh;
        return this;
    }

    public GetAnnexImgApi setFile_code(String file_code) {
        this.file_code = file_code;
        return this;
    }

    @Override
    public String getApi() {
        return "query?proname=JJ0029";
    }
}
