/*
 * Holds six String values for one record, each with a getter and a void setter. No value is
 * checked or converted: bgsj, for instance, comes back exactly as it was set, so any date parsing
 * is up to the caller.
 */
package com.cylero.gmtg.http.response;

public class ArchivesAlterBean {

    private String bgsj;
    private String dwdm;
    private String bgr;
    private String shr;
    private String sh;
    private String bglx;

    public String getBgsj() {
        return bgsj;
    }

    public void setBgsj(String bgsj) {
        this.bgsj = bgsj;
    }

    public String getDwdm() {
        return dwdm;
    }

    public void setDwdm(String dwdm) {
        this.dwdm = dwdm;
    }

    public String getBgr() {
        return bgr;
    }

    public void setBgr(String bgr) {
        this.bgr = bgr;
    }

    public String getShr() {
        return shr;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public String getBglx() {
        return bglx;
    }

    public void setBglx(String bglx) {
        this.bglx = bglx;
    }
}
