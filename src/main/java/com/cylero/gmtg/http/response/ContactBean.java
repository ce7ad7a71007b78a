/*
 * Holds nine String values for one related person, all prefixed r_. Each has a getter and a void
 * setter, so an instance is filled one call at a time. No value is checked or normalised: whatever
 * is set is what the getter returns, null included.
 */
package com.cylero.gmtg.http.response;

public class ContactBean {
    private String r_job;
    private String r_relation;
    private String r_address;
    /**
     * r_salary and r_nl are Strings, so comparing or summing them needs parsing.
     * Integer.parseInt("") throws NumberFormatException, so a blank value needs a check first.
     */
    private String r_salary;
    private String r_id;
    private String r_tel;
    private String r_name;
    private String r_nl;
    private String r_type;

    public String getR_job() {
        return r_job;
    }

    public void setR_job(String r_job) {
        this.r_job = r_job;
    }

    public String getR_relation() {
        return r_relation;
    }

    public void setR_relation(String r_relation) {
        this.r_relation = r_relation;
    }

    public String getR_address() {
        return r_address;
    }

    public void setR_address(String r_address) {
        this.r_address = r_address;
    }

    public String getR_salary() {
        return r_salary;
    }

    public void setR_salary(String r_salary) {
        this.r_salary = r_salary;
    }

    public String getR_id() {
        return r_id;
    }

    public void setR_id(String r_id) {
        this.r_id = r_id;
    }

    public String getR_tel() {
        return r_tel;
    }

    public void setR_tel(String r_tel) {
        this.r_tel = r_tel;
    }

    public String getR_name() {
        return r_name;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public String getR_nl() {
        return r_nl;
    }

    public void setR_nl(String r_nl) {
        this.r_nl = r_nl;
    }

    public String getR_type() {
        return r_type;
    }

    public void setR_type(String r_type) {
        this.r_type = r_type;
    }
}
