/*
 * Holds one row of statistics as named fields with getters and setters, and does no arithmetic
 * between them. Twenty-two fields are Strings that start as null. ss_num alone is an int, so it
 * reads as 0 before it is set and cannot show a missing value. Every setter except setSs_num
 * returns this, so a row can be filled in one chained expression. Nothing checks that total_num
 * agrees with the other fields or that any string holds a number.
 */
package com.cylero.gmtg.http.response;

public class StatisticsBeam {
    private String knlx_lm;
    private String knlx_gl;
    private String knlx_sz;
    private String six;
    private String woman;
    private String knlx_12db;
    private String knlx_sd;
    private String man;
    private String knlx_sdb;
    private String nine;
    private String ten;
    private String isbn;
    private String eight;
    private String issl;
    private String knlx_sn;
    private String zw_jzgb;
    private String total_num;
    private String issqh;
    private String five;
    private String seven;
    private String zzmm;//非党员
    /**
     * Because ss_num is an int, an unset value reads as 0, the same as an explicit setSs_num(0).
     */
    private int ss_num;//11名
    private String sw_num;

    /**
     * Returns a primitive, so callers can use it in arithmetic directly: getSs_num() + 1 on a
     * fresh bean gives 1. The String counts need parsing first.
     */
    public int getSs_num() {
        return ss_num;
    }

    /**
     * This is the only void setter in the class, so a chain such as setSix(a).setSs_num(n) must
     * end here.
     */
    public void setSs_num(int ss_num) {
        this.ss_num = ss_num;
    }

    public String getSw_num() {
        return sw_num;
    }

    /**
     * Returns this: new StatisticsBeam().setSw_num("3").setIssqh("1") gives one bean with both
     * fields set.
     */
    public StatisticsBeam setSw_num(String sw_num) {
        this.sw_num = sw_num;
        return this;
    }

    public String getIssqh() {
        return issqh;
    }

    public StatisticsBeam setIssqh(String issqh) {
        this.issqh = issqh;
        return this;
    }

    public String getNine() {
        return nine;
    }

    public StatisticsBeam setNine(String nine) {
        this.nine = nine;
        return this;
    }

    public String getSix() {
        return six;
    }

    public StatisticsBeam setSix(String six) {
        this.six = six;
        return this;
    }

    public String getWoman() {
        return woman;
    }

    public StatisticsBeam setWoman(String woman) {
        this.woman = woman;
        return this;
    }

    public String getIsbn() {
        return isbn;
    }

    public StatisticsBeam setIsbn(String isbn) {
        this.isbn = isbn;
        return this;
    }

    public String getKnlx_lm() {
        return knlx_lm;
    }

    public StatisticsBeam setKnlx_lm(String knlx_lm) {
        this.knlx_lm = knlx_lm;
        return this;
    }

    public String getSeven() {
        return seven;
    }

    public StatisticsBeam setSeven(String seven) {
        this.seven = seven;
        return this;
    }

    public String getKnlx_gl() {
        return knlx_gl;
    }

    public StatisticsBeam setKnlx_gl(String knlx_gl) {
        this.knlx_gl = knlx_gl;
        return this;
    }

    public String getKnlx_sz() {
        return knlx_sz;
    }

    public StatisticsBeam setKnlx_sz(String knlx_sz) {
        this.knlx_sz = knlx_sz;
        return this;
    }

    public String getEight() {
        return eight;
    }

    public StatisticsBeam setEight(String eight) {
        this.eight = eight;
        return this;
    }

    public String getKnlx_sn() {
        return knlx_sn;
    }

    public StatisticsBeam setKnlx_sn(String knlx_sn) {
        this.knlx_sn = knlx_sn;
        return this;
    }

    public String getIssl() {
        return issl;
    }

    public StatisticsBeam setIssl(String issl) {
        this.issl = issl;
        return this;
    }

    public String getTotal_num() {
        return total_num;
    }

    /**
     * total_num is stored exactly as given and is never recomputed from man, woman or any other
     * field. After setMan("2").setWoman("3"), getTotal_num() still returns whatever was last set,
     * or null.
     */
    public StatisticsBeam setTotal_num(String total_num) {
        this.total_num = total_num;
        return this;
    }

    public String getZw_jzgb() {
        return zw_jzgb;
    }

    public StatisticsBeam setZw_jzgb(String zw_jzgb) {
        this.zw_jzgb = zw_jzgb;
        return this;
    }

    public String getKnlx_sd() {
        return knlx_sd;
    }

    public StatisticsBeam setKnlx_sd(String knlx_sd) {
        this.knlx_sd = knlx_sd;
        return this;
    }

    public String getZzmm() {
        return zzmm;
    }

    public StatisticsBeam setZzmm(String zzmm) {
        this.zzmm = zzmm;
        return this;
    }

    public String getMan() {
        return man;
    }

    public StatisticsBeam setMan(String man) {
        this.man = man;
        return this;
    }

    public String getTen() {
        return ten;
    }

    public StatisticsBeam setTen(String ten) {
        this.ten = ten;
        return this;
    }

    public String getKnlx_12db() {
        return knlx_12db;
    }

    public StatisticsBeam setKnlx_12db(String knlx_12db) {
        this.knlx_12db = knlx_12db;
        return this;
    }

    public String getFive() {
        return five;
    }

    public StatisticsBeam setFive(String five) {
        this.five = five;
        return this;
    }

    public String getKnlx_sdb() {
        return knlx_sdb;
    }

    public StatisticsBeam setKnlx_sdb(String knlx_sdb) {
        this.knlx_sdb = knlx_sdb;
        return this;
    }
}
