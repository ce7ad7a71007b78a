/*
 * Query request to query?proname=DIST01 carrying dist_type, prov_code, city_code and area_code,
 * each set through a chained setter.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class GetProvinceApi implements IRequestApi {
    /**
     * All four fields start as empty text rather than null, so any code that is not set still
     * holds "" when the request is built; passing null to a setter puts null back.
     */
    private String dist_type="";
    private String prov_code="";
    private String city_code="";
    private String area_code="";

    public GetProvinceApi setDist_type(String dist_type) {
        this.dist_type = dist_type;
        return this;
    }

    public GetProvinceApi setProv_code(String prov_code) {
        this.prov_code = prov_code;
        return this;
    }

    public GetProvinceApi setCity_code(String city_code) {
        this.city_code = city_code;
        return this;
    }

    public GetProvinceApi setArea_code(String area_code) {
        this.area_code = area_code;
        return this;
    }

    @Override
    public String getApi() {
        return "query?proname=DIST01";
    }
}
