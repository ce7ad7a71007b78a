/*
 * Request to the sendMessage path, unlike the query and work paths used elsewhere. It carries
 * smsParams and mobilecode, both set through chained setters.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetNumberApi implements IRequestApi {
    private String smsParams;
    private String mobilecode;

    public GetNumberApi setSmsParams(String smsParams) {
        this.smsParams = smsParams;
        return this;
    }

    public GetNumberApi setMobilecode(String mobilecode) {
        this.mobilecode = mobilecode;
        return this;
    }

    @Override
    public String getApi() {
        return "sendMessage";
    }
}
