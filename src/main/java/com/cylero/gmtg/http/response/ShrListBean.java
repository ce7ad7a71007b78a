/*
 * Holds a single String field, yhxm, whose setter returns this so calls can be chained.
 */
package com.cylero.gmtg.http.response;

public class ShrListBean {
    private String yhxm;

    public String getYhxm() {
        return yhxm;
    }

    public ShrListBean setYhxm(String yhxm) {
        this.yhxm = yhxm;
        return this;
    }
}
