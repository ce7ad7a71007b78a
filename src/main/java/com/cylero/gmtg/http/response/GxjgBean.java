package com.cylero.gmtg.http.response;

/**
 * One unit of the jurisdiction tree (query?proname=JJ0010). series_code is sent back to load the
 * next level and becomes the new person's dwdm.
 */
public class GxjgBean {

    private String series_name;
    private String series_code;

    public String getSeries_name() {
        return series_name;
    }

    public String getSeries_code() {
        return series_code;
    }
}
