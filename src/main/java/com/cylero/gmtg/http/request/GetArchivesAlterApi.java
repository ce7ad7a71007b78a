/*
 * Query request to query?proname=JJ0006 carrying emp_id and bgr. Both are set through chained
 * setters and stay null when not set.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetArchivesAlterApi implements IRequestApi {

private String emp_id;
private String bgr;

    public GetArchivesAlterApi setEmp_id(String emp_id) {
        this.emp_id = emp_id;
        return this;
    }

    public GetArchivesAlterApi setBgr(String bgr) {
        this.bgr = bgr;
        return this;
    }

    @Override
    public String getApi() {
        return "query?proname=JJ0006";
    }
}
