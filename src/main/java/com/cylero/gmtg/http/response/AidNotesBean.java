/*
 * Holds eight String values for one record, each with a getter and a setter. The setters return
 * void, so they cannot be chained, unlike those of AnnexImgBean. The amount field je is a String
 * too. A caller doing arithmetic must parse it, and Double.parseDouble throws
 * NumberFormatException on "" or other non-numeric text.
 */
package com.cylero.gmtg.http.response;

public class AidNotesBean {

    private String je;
    private String bz;
    private String zdr;
    private String pjlx;
    private String id;
    private String shr;
    private String sh;
    private String rq;

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getZdr() {
        return zdr;
    }

    public void setZdr(String zdr) {
        this.zdr = zdr;
    }

    public String getPjlx() {
        return pjlx;
    }

    public void setPjlx(String pjlx) {
        this.pjlx = pjlx;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }
}
