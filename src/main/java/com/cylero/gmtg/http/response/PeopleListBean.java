/*
 * Holds one list entry of nine String fields, each also present in InqueireBean, with a getter and
 * setter per field and no other behaviour. Unset fields read back as null.
 */
package com.cylero.gmtg.http.response;

public class PeopleListBean {
    private String xb;
    private String lxdh;
    private String jtdz;
    private String dwdm;
    private String series_code;
    private String jmsfzh;
    private String sfzh;
    private String xm;
    private String emp_id;

    public String getXb() {
        return xb;
    }

    /**
     * Only setXb and setLxdh return this here. setSeries_code is void in this class although it is
     * chainable in InqueireBean, so the same chained call cannot be used on both types.
     */
    public PeopleListBean setXb(String xb) {
        this.xb = xb;
        return this;
    }

    public String getLxdh() {
        return lxdh;
    }

    public PeopleListBean setLxdh(String lxdh) {
        this.lxdh = lxdh;
        return this;
    }

    public String getJtdz() {
        return jtdz;
    }

    public void setJtdz(String jtdz) {
        this.jtdz = jtdz;
    }

    public String getDwdm() {
        return dwdm;
    }

    public void setDwdm(String dwdm) {
        this.dwdm = dwdm;
    }

    public String getSeries_code() {
        return series_code;
    }

    public void setSeries_code(String series_code) {
        this.series_code = series_code;
    }

    public String getJmsfzh() {
        return jmsfzh;
    }

    public void setJmsfzh(String jmsfzh) {
        this.jmsfzh = jmsfzh;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }
}
