/*
 * A chainable request object that sends nine String values to the path from getApi. Unlike the
 * other request classes, it declares no action field, so only these nine values come from the
 * object. Unset values stay null. Every setter returns this, so a caller can fill the whole
 * request in one expression and then pass it to the library.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

/**
 * 描述：上传回访信息接口
 */

public final class UploadVisitApi implements IRequestApi {

    public UploadVisitApi() {

    }

    /**
     * This class has no action field at all, unlike the other request classes, whose action
     * defaults are sent with each call.
     */
    private String visit_type;
    private String sh_man;
    private String emp_id;
    private String emp_xm;
    private String dwdm;
    private String sfzh;
    private String visit_title;
    private String demo;
    private String submit_man;

    public UploadVisitApi setVisit_type(String visit_type) {
        this.visit_type = visit_type;
        return this;
    }

    public UploadVisitApi setSh_man(String sh_man) {
        this.sh_man = sh_man;
        return this;
    }

    public UploadVisitApi setEmp_id(String emp_id) {
        this.emp_id = emp_id;
        return this;
    }

    public UploadVisitApi setEmp_xm(String emp_xm) {
        this.emp_xm = emp_xm;
        return this;
    }

    public UploadVisitApi setDwdm(String dwdm) {
        this.dwdm = dwdm;
        return this;
    }

    public UploadVisitApi setSfzh(String sfzh) {
        this.sfzh = sfzh;
        return this;
    }

    public UploadVisitApi setVisit_title(String visit_title) {
        this.visit_title = visit_title;
        return this;
    }

    public UploadVisitApi setDemo(String demo) {
        this.demo = demo;
        return this;
    }

    public UploadVisitApi setSubmit_man(String submit_man) {
        this.submit_man = submit_man;
        return this;
    }

    @Override
    public String getApi() {
        return "work?proname=IN0005";
    }
}
