/*
 * Request to work?proname=IN0003 carrying file_code, with action fixed to "delete"; AddAnnexApi
 * uses the same path with "insert".
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class DeleteAnnexApi implements IRequestApi {
    private String file_code;
    private String action = "delete";

    public DeleteAnnexApi setFile_code(String file_code) {
        this.file_code = file_code;
        return this;
    }

    @Override
    public String getApi() {
        return "work?proname=IN0003";
    }
}
