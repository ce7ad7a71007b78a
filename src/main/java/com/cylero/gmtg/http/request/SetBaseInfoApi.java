/*
 * A chainable request object for the HTTP library. It gathers one person's basic details, a block
 * of values prefixed pexx and a block of salary values, all as Strings, and sends them to the path
 * from getApi. Unlike SaveUserApi, it lets the caller override action through setAction. Fields
 * that are never set stay null. Every setter returns this, so callers can build the request in one
 * expression.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class SetBaseInfoApi implements IRequestApi {

    public SetBaseInfoApi() {

    }

    /**
     * Preset to "call". It is the only field here that starts non-null, and setAction is the only
     * way to change it.
     */
    private String action = "call";

    /**
     * 基础信息字段
     */
    private String isgift;
    private String sfzh;
    private String auth_man;
    private String xm;
    private String yh_zh;
    private String zzmm;
    private String ygzdw;
    private String lxdh;
    private String fixed_line_tel;
    /**
     * The address goes as five separate parts, jtdz_pro through jtdz_details, where BasisInfoBean
     * holds a single jtdz. A caller copying values across must map between the two shapes itself.
     */
    private String jtdz_pro;
    private String jtdz_city;
    private String jtdz_country;
    private String jtdz_town;
    private String jtdz_details;
    private String native_place;
    private String nat_city;
    private String nat_country;
    /**
     * Uses the key nat_town, whereas SaveUserApi sends the matching field as native_town. Each
     * class sends its own field name as the key.
     */
    private String nat_town;
    private String native_place_details;

    /*  配偶信息  */
    private String pexx;
    private String pexx_tel;
    private String pexx_state;
    private String pexx_bz;

    /*  收入  */
    private String jt_year_salary;
    private String jt_year_salary_pj;
    private String tx_salary;
    private String fl_salary;

    public SetBaseInfoApi setIsgift(String isgift) {
        this.isgift = isgift;
        return this;
    }

    public SetBaseInfoApi setSfzh(String sfzh) {
        this.sfzh = sfzh;
        return this;
    }

    /**
     * Replaces the "call" default for this instance only; other instances keep "call" until their
     * own setAction is called.
     */
    public SetBaseInfoApi setAction(String action) {
        this.action = action;
        return this;
    }

    public SetBaseInfoApi setAuth_man(String auth_man) {
        this.auth_man = auth_man;
        return this;
    }

    public SetBaseInfoApi setXm(String xm) {
        this.xm = xm;
        return this;
    }

    public SetBaseInfoApi setYh_zh(String yh_zh) {
        this.yh_zh = yh_zh;
        return this;
    }

    public SetBaseInfoApi setZzmm(String zzmm) {
        this.zzmm = zzmm;
        return this;
    }

    public SetBaseInfoApi setYgzdw(String ygzdw) {
        this.ygzdw = ygzdw;
        return this;
    }

    public SetBaseInfoApi setLxdh(String lxdh) {
        this.lxdh = lxdh;
        return this;
    }

    public SetBaseInfoApi setFixed_line_tel(String fixed_line_tel) {
        this.fixed_line_tel = fixed_line_tel;
        return this;
    }

    public SetBaseInfoApi setJtdz_pro(String jtdz_pro) {
        this.jtdz_pro = jtdz_pro;
        return this;
    }

    public SetBaseInfoApi setJtdz_city(String jtdz_city) {
        this.jtdz_city = jtdz_city;
        return this;
    }

    public SetBaseInfoApi setJtdz_country(String jtdz_country) {
        this.jtdz_country = jtdz_country;
        return this;
    }

    public SetBaseInfoApi setJtdz_town(String jtdz_town) {
        this.jtdz_town = jtdz_town;
        return this;
    }

    public SetBaseInfoApi setJtdz_details(String jtdz_details) {
        this.jtdz_details = jtdz_details;
        return this;
    }

    public SetBaseInfoApi setNative_place(String native_place) {
        this.native_place = native_place;
        return this;
    }

    public SetBaseInfoApi setNat_city(String nat_city) {
        this.nat_city = nat_city;
        return this;
    }

    public SetBaseInfoApi setNat_country(String nat_country) {
        this.nat_country = nat_country;
        return this;
    }

    public SetBaseInfoApi setNat_town(String nat_town) {
        this.nat_town = nat_town;
        return this;
    }

    public SetBaseInfoApi setNative_place_details(String native_place_details) {
        this.native_place_details = native_place_details;
        return this;
    }

    public SetBaseInfoApi setPexx(String pexx) {
        this.pexx = pexx;
        return this;
    }

    public SetBaseInfoApi setPexx_tel(String pexx_tel) {
        this.pexx_tel = pexx_tel;
        return this;
    }

    public SetBaseInfoApi setPexx_state(String pexx_state) {
        this.pexx_state = pexx_state;
        return this;
    }

    public SetBaseInfoApi setPexx_bz(String pexx_bz) {
        this.pexx_bz = pexx_bz;
        return this;
    }

    public SetBaseInfoApi setJt_year_salary(String jt_year_salary) {
        this.jt_year_salary = jt_year_salary;
        return this;
    }

    public SetBaseInfoApi setJt_year_salary_pj(String jt_year_salary_pj) {
        this.jt_year_salary_pj = jt_year_salary_pj;
        return this;
    }

    public SetBaseInfoApi setTx_salary(String tx_salary) {
        this.tx_salary = tx_salary;
        return this;
    }

    public SetBaseInfoApi setFl_salary(String fl_salary) {
        this.fl_salary = fl_salary;
        return this;
    }

    /**
     * Same path as SaveUserApi except for the proname value, so the two classes differ in endpoint
     * as well as in their field sets.
     */
    @Override
    public String getApi() {
        return "work?proname=IN0006";
    }
}
