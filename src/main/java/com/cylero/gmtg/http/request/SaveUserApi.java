/*
 * A request object for the HTTP library: callers create it, chain the setters to fill its fields,
 * then hand it to the library, which takes the path from getApi and sends the field values as
 * parameters. Every setter returns this, so one expression can build the whole request. Any field
 * not set stays null. No code here reads the private fields; the library picks them up from the
 * object itself.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 描述：保存用户基础信息
 */

public final class SaveUserApi implements IRequestApi {

    public SaveUserApi() {

    }

    /**
     * No setter touches action, so every request built from this class carries "update".
     * SetBaseInfoApi, by contrast, lets callers replace its default.
     */
    private String action = "update";
    private String dwdm;
    private String lxdh;
    private String xm;
    private String xb;
    private String sfzh;
    private String nl;

    /*  行政区域  */
    private String jtdz_pro;
    private String jtdz_city;
    private String jtdz_country;
    private String jtdz_town;
    private String jtdz;

    /*  籍贯  */
    private String native_place;
    private String nat_city;
    private String nat_country;

    /**
     * Named native_town, not nat_town as in SetBaseInfoApi. Parameter keys follow field names, so
     * renaming this field changes the key the server receives.
     */
    private String native_town;
    private String native_place_details;


    public SaveUserApi setDwdm(String dwdm) {
        this.dwdm = dwdm;
        return this;
    }

    public SaveUserApi setLxdh(String lxdh) {
        this.lxdh = lxdh;
        return this;
    }

    public SaveUserApi setXm(String xm) {
        this.xm = xm;
        return this;
    }

    public SaveUserApi setXb(String xb) {
        this.xb = xb;
        return this;
    }

    public SaveUserApi setSfzh(String sfzh) {
        this.sfzh = sfzh;
        return this;
    }

    public SaveUserApi setNl(String nl) {
        this.nl = nl;
        return this;
    }

    public SaveUserApi setJtdz_pro(String jtdz_pro) {
        this.jtdz_pro = jtdz_pro;
        return this;
    }

    public SaveUserApi setJtdz_city(String jtdz_city) {
        this.jtdz_city = jtdz_city;
        return this;
    }

    public SaveUserApi setJtdz_country(String jtdz_country) {
        this.jtdz_country = jtdz_country;
        return this;
    }

    public SaveUserApi setJtdz_town(String jtdz_town) {
        this.jtdz_town = jtdz_town;
        return this;
    }

    public SaveUserApi setJtdz(String jtdz) {
        this.jtdz = jtdz;
        return this;
    }

    public SaveUserApi setNative_place(String native_place) {
        this.native_place = native_place;
        return this;
    }

    public SaveUserApi setNat_city(String nat_city) {
        this.nat_city = nat_city;
        return this;
    }

    public SaveUserApi setNat_country(String nat_country) {
        this.nat_country = nat_country;
        return this;
    }

    public SaveUserApi setNative_town(String native_town) {
        this.native_town = native_town;
        return this;
    }

    public SaveUserApi setNative_place_details(String native_place_details) {
        this.native_place_details = native_place_details;
        return this;
    }

    /**
     * Returns a relative path with its own query string; the library joins it to the server
     * address it is configured with.
     */
    @Override
    public String getApi() {
        return "work?proname=IN0001";
    }
}
