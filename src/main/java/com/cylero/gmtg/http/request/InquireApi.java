/*
 * Query request to query?proname=JJ0001 carrying QXDJ, content, page and emp_type, each set
 * through a chained setter.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class InquireApi implements IRequestApi {
   private String QXDJ;
   private String content;
   /**
    * An int, so it holds 0 until setPage is called, while the String fields stay null.
    */
   private int page;
   private String emp_type;

    public InquireApi setEmp_type(String emp_type) {
        this.emp_type = emp_type;
        return this;
    }

    public InquireApi setQxdj(String QXDJ) {
        this.QXDJ = QXDJ;
        return this;
    }

    public InquireApi setContent(String content) {
        this.content = content;
        return this;
    }

    public InquireApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "query?proname=JJ0001";
    }
}
