/*
 * Query request to query?proname=JJ0005 carrying emp_id and type. Both are set through chained
 * setters and stay null when not set.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetContactApi implements IRequestApi {
private String emp_id;
private String type;

    public GetContactApi setEmp_id(String emp_id) {
        this.emp_id = emp_id;
        return this;
    }

    public GetContactApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "query?proname=JJ0005";
    }
}
