/*
 * Holds a single String, exp_name, whose setter returns this so it can start a chain.
 */
package com.cylero.gmtg.http.response;

public class DbzlListBean {

    private String exp_name;

    public String getExp_name() {
        return exp_name;
    }

    public DbzlListBean setExp_name(String exp_name) {
        this.exp_name = exp_name;
        return this;
    }
}
