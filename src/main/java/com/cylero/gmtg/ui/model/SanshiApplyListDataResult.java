/*
 * Holds one page of a list response: the status fields result, msg and code, the counts total and
 * count, and a rows array that Gson turns into SanshiApplyItemBean objects. Each item carries a
 * subset of the detail record's keys plus id and row_id. Every item field is typed as String, so
 * help_amount is text here even though the detail record reads the same key as an Integer. Fields
 * bind through their @SerializedName keys and stay null when absent.
 */
package com.cylero.gmtg.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Here rows is an array, unlike the single object in the detail response, so a JSON object under
 * "rows" makes the parse fail.
 */
public class SanshiApplyListDataResult {


    @SerializedName("result")
    private String result;
    @SerializedName("msg")
    private String msg;
    /**
     * total and count are separate boxed values, and nothing here ties either one to rows.size().
     * Either can be null, so unbox them only after a check.
     */
    @SerializedName("total")
    private Integer total;
    /**
     * A missing code gives null rather than 0, so a status check written as getCode() == 0 throws
     * NullPointerException when it unboxes.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("count")
    private Integer count;
    /**
     * A missing key gives null, while an empty JSON array gives an empty list, so a caller testing
     * for no data must handle both cases.
     */
    @SerializedName("rows")
    private List<SanshiApplyItemBean> rows;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<SanshiApplyItemBean> getRows() {
        return rows;
    }

    public void setRows(List<SanshiApplyItemBean> rows) {
        this.rows = rows;
    }

    /**
     * Summary row for one application. Because every field is a String, a help_amount of 12.5 is
     * kept as the text "12.5" instead of failing the parse.
     */
    public static class SanshiApplyItemBean {

        @SerializedName("xm")
        private String xm;
        @SerializedName("sfzh")
        private String sfzh;
        @SerializedName("emp_id")
        private String empId;
        @SerializedName("stsname")
        private String stsname;
        @SerializedName("lxfs")
        private String lxfs;
        @SerializedName("two_dwdm")
        private String twoDwdm;
        @SerializedName("two_dwdm_name")
        private String twoDwdmName;
        @SerializedName("dwdm")
        private String dwdm;
        @SerializedName("dwdm_name")
        private String dwdmName;
        @SerializedName("helpcode")
        private String helpcode;
        @SerializedName("help_type")
        private String helpType;
        @SerializedName("emp_type")
        private String empType;
        @SerializedName("address")
        private String address;
        @SerializedName("help_amount")
        private String helpAmount;
        /**
         * id and row_id are bound from two independent keys, and either one can be null.
         */
        @SerializedName("id")
        private String id;
        /**
         * Declared ahead of the rowId field; the order does not change which key it binds to.
         */
        public String getRowId() {
            return rowId;
        }

        public void setRowId(String rowId) {
            this.rowId = rowId;
        }

        @SerializedName("row_id")
        private String rowId;
        @SerializedName("sts")
        private String sts;
        @SerializedName("add_date")
        private String addDate;
        @SerializedName("author_add")
        private String authorAdd;
        @SerializedName("author_man")
        private String authorMan;
        @SerializedName("audit_add")
        private String auditAdd;
        @SerializedName("audit_man")
        private String auditMan;
        /**
         * Getters here return the stored reference with no default, so a missing key reaches the
         * caller as null.
         */
        public String getSts() {
            return sts;
        }

        public void setSts(String sts) {
            this.sts = sts;
        }

        public String getStsname() {
            return stsname;
        }

        public void setStsname(String stsname) {
            this.stsname = stsname;
        }

        public String getAuthorMan() {
            return authorMan;
        }

        public void setAuthorMan(String authorMan) {
            this.authorMan = authorMan;
        }

        public String getAuthorAdd() {
            return authorAdd;
        }

        public void setAuthorAdd(String authorAdd) {
            this.authorAdd = authorAdd;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getAuditAdd() {
            return auditAdd;
        }

        public void setAuditAdd(String auditAdd) {
            this.auditAdd = auditAdd;
        }

        public String getAuditMan() {
            return auditMan;
        }

        public void setAuditMan(String auditMan) {
            this.auditMan = auditMan;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHelpcode() {
            return helpcode;
        }

        public void setHelpcode(String helpcode) {
            this.helpcode = helpcode;
        }

        public String getEmpId() {
            return empId;
        }

        public void setEmpId(String empId) {
            this.empId = empId;
        }

        public String getTwoDwdm() {
            return twoDwdm;
        }

        public void setTwoDwdm(String twoDwdm) {
            this.twoDwdm = twoDwdm;
        }

        public String getTwoDwdmName() {
            return twoDwdmName;
        }

        public void setTwoDwdmName(String twoDwdmName) {
            this.twoDwdmName = twoDwdmName;
        }

        public String getDwdm() {
            return dwdm;
        }

        public void setDwdm(String dwdm) {
            this.dwdm = dwdm;
        }

        public String getDwdmName() {
            return dwdmName;
        }

        public void setDwdmName(String dwdmName) {
            this.dwdmName = dwdmName;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getSfzh() {
            return sfzh;
        }

        public void setSfzh(String sfzh) {
            this.sfzh = sfzh;
        }

        public String getLxfs() {
            return lxfs;
        }

        public void setLxfs(String lxfs) {
            this.lxfs = lxfs;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHelpType() {
            return helpType;
        }

        public void setHelpType(String helpType) {
            this.helpType = helpType;
        }

        public String getEmpType() {
            return empType;
        }

        public void setEmpType(String empType) {
            this.empType = empType;
        }

        /**
         * Returns text. Integer.parseInt would throw NumberFormatException on a value such as
         * "12.5", so a conversion that tolerates decimals is needed before doing arithmetic.
         */
        public String getHelpAmount() {
            return helpAmount;
        }

        public void setHelpAmount(String helpAmount) {
            this.helpAmount = helpAmount;
        }
    }
}
