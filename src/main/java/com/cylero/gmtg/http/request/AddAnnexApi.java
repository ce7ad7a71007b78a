/*
 * Request to work?proname=IN0003 carrying emp_id, sfzh and file_name, each set through a chained
 * setter.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class AddAnnexApi implements IRequestApi {
    private String emp_id;
    private String sfzh;
    private String file_name;
    /**
     * Fixed to "insert"; DeleteAnnexApi uses the same path with "delete", so this value picks the
     * operation.
     */
    private String action = "insert";

    public AddAnnexApi setSfzh(String sfzh) {
        this.sfzh = sfzh;
        return this;
    }

    public AddAnnexApi setEmp_id(String emp_id) {
        this.emp_id = emp_id;
        return this;
    }

    public AddAnnexApi setFile_name(String file_name) {
        this.file_name = file_name;
        return this;
    }

    @Override
    public String getApi() {
        return "work?proname=IN0003";
    }
}
