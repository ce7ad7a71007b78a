/*
 * Query request to query?proname=JJ0007 carrying one emp_id value; if setEmp_id is not called, the
 * field stays null.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetAidNotesApi implements IRequestApi {
    private String emp_id;

    public GetAidNotesApi setEmp_id(String emp_id) {
        this.emp_id = emp_id;
        return this;
    }

    @Override
    public String getApi() {
        return "query?proname=JJ0007";
    }
}
