package com.cylero.gmtg.http.response;

/**
 * One region of the getAppDist cascade. The reply is a bare array of these, not an HttpData.
 */
public class Province {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
