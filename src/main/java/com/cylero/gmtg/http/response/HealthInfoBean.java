/*
 * Holds one record of String fields, grouped by prefix as knlx_, hl_, bk_, zw_ and sqh_ plus a few
 * others such as ishl, isyly, issqh, dqbkbz and yly_name, with a getter and setter for each. No
 * method reads or changes any field but its own, so there is no shared state, no derived value and
 * no required order of calls. Every field starts as null, and each getter returns whatever was
 * last set, null included, with no default or check. Setters come in two forms: setSqh_yh and
 * setSqh_yhzh return this so they can be chained, while every other setter returns void.
 */
package com.cylero.gmtg.http.response;

public class HealthInfoBean {
    /**
     * All fields are Strings, so any number or yes/no value must be parsed by the caller; nothing
     * in this class converts or validates a value.
     */
    private String zw_cy;
    private String yly_name;
    private String knlx_12db;
    private String knlx_sd;
    private String knlx_gl;
    private String knlx_sz;
    private String knlx_sn;
    private String knlx_jsb;
    private String knlx_sdb;
    private String knlx_jk;
    private String knlx_qt;
    private String knlx_lm;

    /**
     * The hl_ fields sit beside ishl, but nothing here ties them together, so hl_state, hl_jb and
     * hl_fy can be set whether or not ishl is, and in any order.
     */
    private String ishl;
    private String hl_state;
    private String hl_jb;
    private String hl_fy;

    /**
     * dqbkbz and the bk_ fields are just as independent; if they must agree with each other, the
     * caller has to enforce it.
     */
    private String dqbkbz;
    private String bk_1001;
    private String bk_sqh;
    private String bk_cj;
    private String bk_511001;

    private String isyly;
    private String issqh;
    private String zw_jzgb;
    private String zw_sqh;
    private String zw_cj;
    /**
     * These two sqh_ fields are the only ones with chainable setters; issqh, zw_sqh and bk_sqh use
     * void setters.
     */
    private String sqh_yhzh;
    private String sqh_yh;

    /**
     * knlx_gs is declared below these accessors; Java fields are visible throughout the class, so
     * where it is declared has no effect on behaviour.
     */
    public String getKnlx_gs() {
        return knlx_gs;
    }

    public void setKnlx_gs(String knlx_gs) {
        this.knlx_gs = knlx_gs;
    }

    private String knlx_gs;

    public String getKnlx_sz() {
        return knlx_sz;
    }

    public void setKnlx_sz(String knlx_sz) {
        this.knlx_sz = knlx_sz;
    }

    public String getSqh_yh() {
        return sqh_yh;
    }

    /**
     * Returning this lets a caller write bean.setSqh_yh(a).setSqh_yhzh(b); a chain stops at the
     * first void setter, such as setZw_sqh.
     */
    public HealthInfoBean setSqh_yh(String sqh_yh) {
        this.sqh_yh = sqh_yh;
        return this;
    }

    public String getSqh_yhzh() {
        return sqh_yhzh;
    }

    public HealthInfoBean setSqh_yhzh(String sqh_yhzh) {
        this.sqh_yhzh = sqh_yhzh;
        return this;
    }

    public String getZw_sqh() {
        return zw_sqh;
    }

    public void setZw_sqh(String zw_sqh) {
        this.zw_sqh = zw_sqh;
    }

    public String getIsyly() {
        return isyly;
    }

    public void setIsyly(String isyly) {
        this.isyly = isyly;
    }

    public String getHl_fy() {
        return hl_fy;
    }

    public void setHl_fy(String hl_fy) {
        this.hl_fy = hl_fy;
    }

    public String getDqbkbz() {
        return dqbkbz;
    }

    public void setDqbkbz(String dqbkbz) {
        this.dqbkbz = dqbkbz;
    }

    public String getZw_cj() {
        return zw_cj;
    }

    public void setZw_cj(String zw_cj) {
        this.zw_cj = zw_cj;
    }

    public String getKnlx_jk() {
        return knlx_jk;
    }

    public void setKnlx_jk(String knlx_jk) {
        this.knlx_jk = knlx_jk;
    }

    public String getKnlx_lm() {
        return knlx_lm;
    }

    public void setKnlx_lm(String knlx_lm) {
        this.knlx_lm = knlx_lm;
    }

    public String getBk_511001() {
        return bk_511001;
    }

    public void setBk_511001(String bk_511001) {
        this.bk_511001 = bk_511001;
    }

    public String getKnlx_qt() {
        return knlx_qt;
    }

    public void setKnlx_qt(String knlx_qt) {
        this.knlx_qt = knlx_qt;
    }

    public String getBk_cj() {
        return bk_cj;
    }

    public void setBk_cj(String bk_cj) {
        this.bk_cj = bk_cj;
    }

    public String getKnlx_gl() {
        return knlx_gl;
    }

    public void setKnlx_gl(String knlx_gl) {
        this.knlx_gl = knlx_gl;
    }

    public String getKnlx_sn() {
        return knlx_sn;
    }

    public void setKnlx_sn(String knlx_sn) {
        this.knlx_sn = knlx_sn;
    }

    public String getYly_name() {
        return yly_name;
    }

    public void setYly_name(String yly_name) {
        this.yly_name = yly_name;
    }

    public String getHl_state() {
        return hl_state;
    }

    public void setHl_state(String hl_state) {
        this.hl_state = hl_state;
    }

    public String getZw_cy() {
        return zw_cy;
    }

    public void setZw_cy(String zw_cy) {
        this.zw_cy = zw_cy;
    }

    public String getKnlx_jsb() {
        return knlx_jsb;
    }

    public void setKnlx_jsb(String knlx_jsb) {
        this.knlx_jsb = knlx_jsb;
    }

    public String getZw_jzgb() {
        return zw_jzgb;
    }

    public void setZw_jzgb(String zw_jzgb) {
        this.zw_jzgb = zw_jzgb;
    }

    public String getKnlx_sd() {
        return knlx_sd;
    }

    public void setKnlx_sd(String knlx_sd) {
        this.knlx_sd = knlx_sd;
    }

    public String getKnlx_12db() {
        return knlx_12db;
    }

    public void setKnlx_12db(String knlx_12db) {
        this.knlx_12db = knlx_12db;
    }

    public String getBk_1001() {
        return bk_1001;
    }

    public void setBk_1001(String bk_1001) {
        this.bk_1001 = bk_1001;
    }

    public String getIssqh() {
        return issqh;
    }

    public void setIssqh(String issqh) {
        this.issqh = issqh;
    }

    public String getKnlx_sdb() {
        return knlx_sdb;
    }

    public void setKnlx_sdb(String knlx_sdb) {
        this.knlx_sdb = knlx_sdb;
    }

    public String getBk_sqh() {
        return bk_sqh;
    }

    public void setBk_sqh(String bk_sqh) {
        this.bk_sqh = bk_sqh;
    }

    public String getIshl() {
        return ishl;
    }

    public void setIshl(String ishl) {
        this.ishl = ishl;
    }

    public String getHl_jb() {
        return hl_jb;
    }

    public void setHl_jb(String hl_jb) {
        this.hl_jb = hl_jb;
    }
}
