/*
 * Holds one record as fourteen String fields with getters and setters and no logic between them;
 * unset fields read back as null. It carries all nine fields of PeopleListBean plus dwdm1, dwdm2,
 * dwdm3, nl and csny. Code that converts between the two must copy the shared fields one by one,
 * since neither class knows the other.
 */
package com.cylero.gmtg.http.response;

public class InqueireBean {
    private String jtdz;
    private String lxdh;
    private String xb;
    private String jmsfzh;
    private String sfzh;
    private String xm;
    /**
     * dwdm and dwdm1 to dwdm3 are four separate slots; the class neither fills one from another
     * nor checks them against each other.
     */
    private String dwdm1;
    private String dwdm2;
    private String emp_id;
    private String dwdm3;
    private String dwdm;
    /**
     * nl and csny are stored independently; setting one never recomputes the other, so they stay
     * consistent only if the caller keeps them so.
     */
    private String nl;
    private String csny;
    private String series_code;

    public String getXb() {
        return xb;
    }

    /**
     * setXb, setLxdh and setSeries_code return this, so new InqueireBean().setXb(a).setLxdh(b)
     * works; the remaining setters return void and end any chain.
     */
    public InqueireBean setXb(String xb) {
        this.xb = xb;
        return this;
    }

    public String getLxdh() {
        return lxdh;
    }

    public InqueireBean setLxdh(String lxdh) {
        this.lxdh = lxdh;
        return this;
    }

    public String getSeries_code() {
        return series_code;
    }

    public InqueireBean setSeries_code(String series_code) {
        this.series_code = series_code;
        return this;
    }

    public String getJtdz() {
        return jtdz;
    }

    public void setJtdz(String jtdz) {
        this.jtdz = jtdz;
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

    public String getDwdm1() {
        return dwdm1;
    }

    public void setDwdm1(String dwdm1) {
        this.dwdm1 = dwdm1;
    }

    public String getDwdm2() {
        return dwdm2;
    }

    public void setDwdm2(String dwdm2) {
        this.dwdm2 = dwdm2;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getDwdm3() {
        return dwdm3;
    }

    public void setDwdm3(String dwdm3) {
        this.dwdm3 = dwdm3;
    }

    public String getDwdm() {
        return dwdm;
    }

    public void setDwdm(String dwdm) {
        this.dwdm = dwdm;
    }

    public String getNl() {
        return nl;
    }

    public void setNl(String nl) {
        this.nl = nl;
    }

    public String getCsny() {
        return csny;
    }

    public void setCsny(String csny) {
        this.csny = csny;
    }
}
