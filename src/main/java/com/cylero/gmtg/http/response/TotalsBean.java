/*
 * Holds one totals record whose field names match the keys of the sample in the class comment,
 * plus emp_id, which the sample does not show. Every value is a String, so the caller must parse
 * numbers. For example, Integer.parseInt(getTotal_je()) gives 31200 for the sample, and a null or
 * non-numeric value throws NumberFormatException.
 */
package com.cylero.gmtg.http.response;

/**
 *"total_je": "31200",
 *         "total_num": "1",
 *         "jb_num": "1",
 *         "visit_num": "0",
 *         "bf_num": "0"
 */
public class TotalsBean {
    private String total_je;
    private String total_num;
    private String jb_num;
    private String visit_num;
    private String bf_num;

    public String getTotal_je() {
        return total_je;
    }

    /**
     * setTotal_je and setTotal_num return this for chaining; the other setters return void.
     */
    public TotalsBean setTotal_je(String total_je) {
        this.total_je = total_je;
        return this;
    }

    public String getTotal_num() {
        return total_num;
    }

    public TotalsBean setTotal_num(String total_num) {
        this.total_num = total_num;
        return this;
    }

    public String getJb_num() {
        return jb_num;
    }

    public void setJb_num(String jb_num) {
        this.jb_num = jb_num;
    }

    public String getVisit_num() {
        return visit_num;
    }

    public void setVisit_num(String visit_num) {
        this.visit_num = visit_num;
    }

    public String getBf_num() {
        return bf_num;
    }

    public void setBf_num(String bf_num) {
        this.bf_num = bf_num;
    }

    /**
     * emp_id is declared after the accessors above; its position does not affect how it is
     * accessed.
     */
    private String emp_id;

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }
}
