/*
 * Holds thirty String values for one person's record, and every field has both a getter and a
 * setter. Ten setters, those for fixed_line_tel, txrq, ygzdw, isgift, zzmm, issl, yh_pro, yh_city,
 * branch and line_number, return this. The other twenty return void, so a chain works only while
 * it stays on those ten. Many names match SetBaseInfoApi setters (sfzh, xm, yh_zh, zzmm, lxdh, the
 * pexx and salary fields), so such values can be passed across directly. The address is one jtdz
 * string here, where the request splits it into parts.
 */
package com.cylero.gmtg.http.response;

/**
 * 描述：基础信息表结果实体
 */

public class BasisInfoBean {

    private String isgift;
    private String lxdh;
    private String xb;
    private String sfzh;
    private String xm;
    private String jmsfzh;
    private String jtdz;
    private String nl;
    private String knlx_gs;
    /**
     * The salary values (jt_year_salary, tx_salary, fl_salary, jt_year_salary_pj) are kept as
     * text. Totals need parsing first, and a null or blank value must be handled before parsing.
     */
    private String jt_year_salary;
    private String yh_zh;
    private String tx_salary;
    private String fl_salary;
    private String knlx;
    private String hjdz;
    private String jt_year_salary_pj;
    private String dwdm;
    private String line_number;
    private String zzmm;
    private String ygzdw;
    private String fixed_line_tel;
    private String txrq;
    private String issl;
    private String yh_pro;
    private String yh_city;
    private String branch;



    /**
     * The chained setters start here. The call bean.setTxrq(a).setIsgift(b) works because each
     * step returns the same bean.
     */
    public String getFixed_line_tel() {
        return fixed_line_tel;
    }

    public BasisInfoBean setFixed_line_tel(String fixed_line_tel) {
        this.fixed_line_tel = fixed_line_tel;
        return this;
    }

    public String getTxrq() {
        return txrq;
    }

    public BasisInfoBean setTxrq(String txrq) {
        this.txrq = txrq;
        return this;
    }

    public String getYgzdw() {
        return ygzdw;
    }

    public BasisInfoBean setYgzdw(String ygzdw) {
        this.ygzdw = ygzdw;
        return this;
    }

    public String getIsgift() {
        return isgift;
    }

    public BasisInfoBean setIsgift(String isgift) {
        this.isgift = isgift;
        return this;
    }

    public String getZzmm() {
        return zzmm;
    }

    public BasisInfoBean setZzmm(String zzmm) {
        this.zzmm = zzmm;
        return this;
    }

    public String getIssl() {
        return issl;
    }

    public BasisInfoBean setIssl(String issl) {
        this.issl = issl;
        return this;
    }

    public String getYh_pro() {
        return yh_pro;
    }

    public BasisInfoBean setYh_pro(String yh_pro) {
        this.yh_pro = yh_pro;
        return this;
    }

    public String getYh_city() {
        return yh_city;
    }

    public BasisInfoBean setYh_city(String yh_city) {
        this.yh_city = yh_city;
        return this;
    }

    public String getBranch() {
        return branch;
    }

    public BasisInfoBean setBranch(String branch) {
        this.branch = branch;
        return this;
    }

    public String getLine_number() {
        return line_number;
    }

    public BasisInfoBean setLine_number(String line_number) {
        this.line_number = line_number;
        return this;
    }

    /**
     * From here on the setters return void. bean.setBranch(a).setNl(b) compiles, since setBranch
     * returns the bean, but bean.setNl(b).setXm(c) does not, because setNl returns nothing.
     */
    public String getNl() {
        return nl;
    }

    public void setNl(String nl) {
        this.nl = nl;
    }

    public String getPexx() {
        return pexx;
    }

    public void setPexx(String pexx) {
        this.pexx = pexx;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getTx_salary() {
        return tx_salary;
    }

    public void setTx_salary(String tx_salary) {
        this.tx_salary = tx_salary;
    }


    public String getPexx_bz() {
        return pexx_bz;
    }

    public void setPexx_bz(String pexx_bz) {
        this.pexx_bz = pexx_bz;
    }

    public String getKnlx_gs() {
        return knlx_gs;
    }

    public void setKnlx_gs(String knlx_gs) {
        this.knlx_gs = knlx_gs;
    }

    public String getPexx_state() {
        return pexx_state;
    }

    public void setPexx_state(String pexx_state) {
        this.pexx_state = pexx_state;
    }

    /**
     * These four fields are declared after the methods that use them, which Java allows. With no
     * initializers, their position changes nothing at run time.
     */
    private String pexx_tel;
    private String pexx_state;
    private String pexx_bz;
    private String pexx;


    public String getYh_zh() {
        return yh_zh;
    }

    public void setYh_zh(String yh_zh) {
        this.yh_zh = yh_zh;
    }

    public String getHjdz() {
        return hjdz;
    }

    public void setHjdz(String hjdz) {
        this.hjdz = hjdz;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getJt_year_salary() {
        return jt_year_salary;
    }

    public void setJt_year_salary(String jt_year_salary) {
        this.jt_year_salary = jt_year_salary;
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

    public String getPexx_tel() {
        return pexx_tel;
    }

    public void setPexx_tel(String pexx_tel) {
        this.pexx_tel = pexx_tel;
    }

    public String getFl_salary() {
        return fl_salary;
    }

    public void setFl_salary(String fl_salary) {
        this.fl_salary = fl_salary;
    }

    public String getJt_year_salary_pj() {
        return jt_year_salary_pj;
    }

    public void setJt_year_salary_pj(String jt_year_salary_pj) {
        this.jt_year_salary_pj = jt_year_salary_pj;
    }

    public String getKnlx() {
        return knlx;
    }

    public void setKnlx(String knlx) {
        this.knlx = knlx;
    }
}
