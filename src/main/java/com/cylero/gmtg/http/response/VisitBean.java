/*
 * Holds one record of eight String fields with a getter and a void setter for each and no logic
 * between them; unset fields read back as null. Some fields are declared between accessor pairs
 * rather than at the top, which has no effect on behaviour.
 */
package com.cylero.gmtg.http.response;

public class VisitBean {
    private String visit_title;

    public String getVisit_title() {
        return visit_title;
    }

    public void setVisit_title(String visit_title) {
        this.visit_title = visit_title;
    }

    public String getSubmit_man() {
        return submit_man;
    }

    public void setSubmit_man(String submit_man) {
        this.submit_man = submit_man;
    }

    private String submit_man;

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    private String bz;

    public String getEmp_xm() {
        return emp_xm;
    }

    public void setEmp_xm(String emp_xm) {
        this.emp_xm = emp_xm;
    }

    private String emp_xm;
    private String visit_code;
    private String dwdm;//医院单位。
    /**
     * add_date is kept as unparsed text, so any date comparison or formatting is up to the caller.
     */
    private String add_date;//更新时间
    /**
     * images is one String, stored without splitting or checking.
     */
    private String images;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getDwdm() {
        return dwdm;
    }

    public void setDwdm(String dwdm) {
        this.dwdm = dwdm;
    }

    public String getVisit_code() {
        return visit_code;
    }

    public void setVisit_code(String visit_code) {
        this.visit_code = visit_code;
    }
}
