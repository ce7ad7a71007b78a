/*
 * Holds one record of seven String fields, six prefixed series_ plus code, each with a getter and
 * a void setter, so values cannot be set in a chain. Nothing validates or links the fields, and
 * each getter returns null until its setter runs.
 */
package com.cylero.gmtg.http.response;

public class ZdrbdsBean {

    private String series_name;
    private String series_lxr;
    /**
     * code has no series_ prefix but is set and read like the other fields; the class does not tie
     * it to series_type or any other field.
     */
    private String code;
    private String series_sj;
    /**
     * series_type is a free String; this class enforces no set of allowed values.
     */
    private String series_type;
    private String series_address;
    private String series_tel;

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getSeries_lxr() {
        return series_lxr;
    }

    public void setSeries_lxr(String series_lxr) {
        this.series_lxr = series_lxr;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSeries_sj() {
        return series_sj;
    }

    public void setSeries_sj(String series_sj) {
        this.series_sj = series_sj;
    }

    public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    public String getSeries_address() {
        return series_address;
    }

    public void setSeries_address(String series_address) {
        this.series_address = series_address;
    }

    public String getSeries_tel() {
        return series_tel;
    }

    public void setSeries_tel(String series_tel) {
        this.series_tel = series_tel;
    }
}
