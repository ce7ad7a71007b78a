/*
 * Query request to query?proname=JJ0032 used as a wide filter. A caller builds it, sets whichever
 * of its 36 fields apply through chained setters, and hands it on, and getApi gives the fixed
 * path. Every field has at least one setter. Each setter stores its argument unchanged and returns
 * this; nothing here checks, trims or combines values, so unset String fields stay null and page
 * stays 0.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

public final class JJ0032 implements IRequestApi {
    /**
     * Every field except page is a String, so filters that look numeric, such as begin_nl or
     * visit_num1, are kept as text and never parsed here.
     */
    private String emp_type;
    private String emp_sts;
    private String content;
    private String keyword;
    private String QXDJ;
    /**
     * The only int field: a primitive that defaults to 0, so it can never be null the way the
     * other fields can.
     */
    private int page;
    /**
     * begin_nl and end_nl are set independently; nothing here requires both or checks their order.
     */
    private String begin_nl;
    private String end_nl;
    private String xb;
    private String rylb;
    private String issqh;
    private String istxzg;
    private String iscy;
    private String iscj;
    private String isjzgb;
    private String islm;
    private String isgl;
    private String isjsb;
    private String issd;
    private String issn;
    private String issz;
    private String wybk;
    private String gqbk;
    private String bk_sqh;
    private String zw_sqh;
    private String dqbkbz;
    private String issdb;
    private String is32db;
    /**
     * The numbered pairs visit_num1/visit_num2 and isgift1/isgift2 are separate fields with
     * separate setters, so setting one leaves its partner unchanged.
     */
    private String visit_num1;
    private String visit_num2;
    private String isgift1;
    private String isgift2;
    private String issl;
    private String isbn;
    private String zzmm;
    private String iszzmm;

    public JJ0032 setEmp_type(String emp_type) {
        this.emp_type = emp_type;
        return this;
    }

    public JJ0032 setContent(String content) {
        this.content = content;
        return this;
    }

    public JJ0032 setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * The setters do not follow the order of the fields. The order of calls does not matter,
     * except where two setters write the same field.
     */
    public JJ0032 setIszzmm(String iszzmm) {
        this.iszzmm = iszzmm;
        return this;
    }

    public JJ0032 setEmp_sts(String emp_sts) {
        this.emp_sts = emp_sts;
        return this;
    }

    /**
     * Any int, including a negative one, is stored as given.
     */
    public JJ0032 setPage(int page) {
        this.page = page;
        return this;
    }

    /**
     * This setter and setQXDJ below both write the QXDJ field, so the last call wins; for example,
     * setQxdj("a").setQXDJ("b") leaves "b".
     */
    public JJ0032 setQxdj(String QXDJ) {
        this.QXDJ = QXDJ;
        return this;
    }

    public JJ0032 setQXDJ(String QXDJ) {
        this.QXDJ = QXDJ;
        return this;
    }

    public JJ0032 setBegin_nl(String begin_nl) {
        this.begin_nl = begin_nl;
        return this;
    }

    public JJ0032 setEnd_nl(String end_nl) {
        this.end_nl = end_nl;
        return this;
    }

    public JJ0032 setXb(String xb) {
        this.xb = xb;
        return this;
    }

    public JJ0032 setRylb(String rylb) {
        this.rylb = rylb;
        return this;
    }

    public JJ0032 setIssqh(String issqh) {
        this.issqh = issqh;
        return this;
    }

    public JJ0032 setIstxzg(String istxzg) {
        this.istxzg = istxzg;
        return this;
    }

    public JJ0032 setIscy(String iscy) {
        this.iscy = iscy;
        return this;
    }

    public JJ0032 setIscj(String iscj) {
        this.iscj = iscj;
        return this;
    }

    public JJ0032 setIsjzgb(String isjzgb) {
        this.isjzgb = isjzgb;
        return this;
    }

    public JJ0032 setIslm(String islm) {
        this.islm = islm;
        return this;
    }

    public JJ0032 setIsgl(String isgl) {
        this.isgl = isgl;
        return this;
    }

    public JJ0032 setIsjsb(String isjsb) {
        this.isjsb = isjsb;
        return this;
    }

    public JJ0032 setIssd(String issd) {
        this.issd = issd;
        return this;
    }

    public JJ0032 setIssn(String issn) {
        this.issn = issn;
        return this;
    }

    public JJ0032 setIssz(String issz) {
        this.issz = issz;
        return this;
    }

    public JJ0032 setWybk(String wybk) {
        this.wybk = wybk;
        return this;
    }

    public JJ0032 setGqbk(String gqbk) {
        this.gqbk = gqbk;
        return this;
    }

    public JJ0032 setBk_sqh(String bk_sqh) {
        this.bk_sqh = bk_sqh;
        return this;
    }

    public JJ0032 setZw_sqh(String zw_sqh) {
        this.zw_sqh = zw_sqh;
        return this;
    }

    public JJ0032 setDqbkbz(String dqbkbz) {
        this.dqbkbz = dqbkbz;
        return this;
    }

    public JJ0032 setIssdb(String issdb) {
        this.issdb = issdb;
        return this;
    }

    public JJ0032 setIs32db(String is32db) {
        this.is32db = is32db;
        return this;
    }

    public JJ0032 setVisit_num1(String visit_num1) {
        this.visit_num1 = visit_num1;
        return this;
    }

    public JJ0032 setVisit_num2(String visit_num2) {
        this.visit_num2 = visit_num2;
        return this;
    }

    public JJ0032 setIsgift1(String isgift1) {
        this.isgift1 = isgift1;
        return this;
    }

    public JJ0032 setIsgift2(String isgift2) {
        this.isgift2 = isgift2;
        return this;
    }

    public JJ0032 setIssl(String issl) {
        this.issl = issl;
        return this;
    }

    public JJ0032 setIsbn(String isbn) {
        this.isbn = isbn;
        return this;
    }

    public JJ0032 setZzmm(String zzmm) {
        this.zzmm = zzmm;
        return this;
    }

    /**
     * The path is fixed and names the same procedure as the class itself.
     */
    @Override
    public String getApi() {
        return "query?proname=JJ0032";
    }
}
