/*
 * Holds the parsed body of a detail response: a top-level result string and one RowsDTO record,
 * with each field bound by Gson to the JSON key named in its @SerializedName. Gson writes the
 * fields directly by reflection, so parsing does not go through the setters, and any key missing
 * from the JSON leaves its field null. RowsDTO nests ImgListDTO groups, each holding a list of
 * PictureSelectBean images, and uses the outer IdCardInfoBean for its id_card_info entries. No
 * method validates or converts a value; every getter returns exactly what was parsed or last set.
 */
package com.cylero.gmtg.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level wrapper whose rows is a single object rather than an array, so a response that sends a
 * JSON array under "rows" makes Gson throw a JsonSyntaxException instead of parsing.
 */
public class SanshiApplyDetailResult {

    /**
     * Kept as raw text and never compared to any expected value here, so deciding whether the call
     * succeeded is left to the caller.
     */
    @SerializedName("result")
    private String result;
    /**
     * Null when the response has no "rows" key or sends null for it, so every read of a detail
     * field needs a null check on this first.
     */
    @SerializedName("rows")
    private RowsDTO rows;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public RowsDTO getRows() {
        return rows;
    }

    public void setRows(RowsDTO rows) {
        this.rows = rows;
    }

    /**
     * One application record. Every scalar field except helpAmount is a String, so keys such as
     * "age", "family_num" and "medical_fee" arrive as unparsed text. A JSON number sent for a
     * String field is read as its text form, for example 3 becomes "3", and any arithmetic needs
     * an explicit conversion that can fail.
     */
    public static class RowsDTO {

        @SerializedName("xm")
        private String xm;
        @SerializedName("sex")
        private String sex;
        @SerializedName("csny")
        private String csny;
        @SerializedName("age")
        private String age;
        @SerializedName("address")
        private String address;
        @SerializedName("hl_jb")
        private String hlJb;
        @SerializedName("sfzh")
        private String sfzh;
        @SerializedName("lxfs")
        private String lxfs;
        /**
         * stsname and sts are bound from separate keys and stored independently; setting one never
         * updates the other.
         */
        @SerializedName("stsname")
        private String stsname;
        @SerializedName("salary_month_pj")
        private String salaryMonthPj;
        @SerializedName("illness_name")
        private String illnessName;
        @SerializedName("family_num")
        private String familyNum;
        @SerializedName("medical_fee")
        private String medicalFee;
        @SerializedName("help_type")
        private String helpType;
        @SerializedName("emp_type")
        private String empType;
        @SerializedName("marital_status")
        private String maritalStatus;
        @SerializedName("mate_name")
        private String mateName;
        @SerializedName("mate_age")
        private String mateAge;
        @SerializedName("mate_status")
        private String mateStatus;
        @SerializedName("mate_salary_month_pj")
        private String mateSalaryMonthPj;
        /**
         * The only boxed Integer in the record. It stays null when the key is absent, and unboxing
         * that null to int throws NullPointerException. A fractional JSON value such as 12.5 makes
         * the whole parse fail, because Gson cannot read it as an int.
         */
        @SerializedName("help_amount")
        private Integer helpAmount;
        @SerializedName("apply_reason")
        private String applyReason;
        @SerializedName("check_difficulty")
        private String checkDifficulty;
        @SerializedName("special_reason")
        private String specialReason;
        /**
         * Both ends are unparsed strings, and nothing here checks that helpBegin comes before
         * helpEnd.
         */
        @SerializedName("help_begin")
        private String helpBegin;
        @SerializedName("help_end")
        private String helpEnd;
        @SerializedName("family_salary_month_pj")
        private String familySalaryMonthPj;
        @SerializedName("help_rests")
        private String helpRests;
        @SerializedName("sts")
        private String sts;
        @SerializedName("author_man")
        private String authorMan;
        @SerializedName("author_add")
        private String authorAdd;
        @SerializedName("add_date")
        private String addDate;
        @SerializedName("audit_man")
        private String auditMan;
        @SerializedName("audit_add")
        private String auditAdd;
        /**
         * two_dwdm and dwdm each have a matching *_name key. Each pair is stored as two separate
         * strings and neither value is derived from the other.
         */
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
        @SerializedName("emp_id")
        private String empId;
        @SerializedName("underpin_fee")
        private String underpinFee;
        @SerializedName("special")
        private String special;
        @SerializedName("aid_fee")
        private String aidFee;
        @SerializedName("yxs_type")
        private String yxsType;
        /**
         * Gson builds ImgListDTO elements here because the generic element type is part of the
         * field's declared type.
         */
        @SerializedName("imgList")
        private List<ImgListDTO> imgList;
        /**
         * The wildcard gives Gson no element type to bind to, so it fills the list with its
         * generic values: maps for JSON objects, strings, Double for numbers. Callers must cast or
         * re-map each element.
         */
        @SerializedName("offspringList")
        private List<?> offspringList;
        /**
         * Also wildcard-typed, so its elements need the same casting as offspringList; lightenList
         * below works the same way.
         */
        @SerializedName("medicalList")
        private List<?> medicalList;
        @SerializedName("lightenList")
        private List<?> lightenList;
        /**
         * The element type is the outer class's IdCardInfoBean, not a RowsDTO member. The
         * snake_case Java name produces the accessor names getId_card_info and setId_card_info.
         */
        @SerializedName("id_card_info")
        private List<IdCardInfoBean> id_card_info;

        /**
         * These accessors come before the field they read. Position inside a class has no effect
         * on how Gson binds a field.
         */
        public String getOption_name() {
            return option_name;
        }

        public void setOption_name(String option_name) {
            this.option_name = option_name;
        }

        /**
         * option_name and option_code are bound like the other fields. Gson reads every
         * non-static, non-transient instance field, whatever its position in the class.
         */
        @SerializedName("option_name")
        private String option_name;
        @SerializedName("option_code")
        private String option_code;

        public String getOption_code() {
            return option_code;
        }

        public void setOption_code(String option_code) {
            this.option_code = option_code;
        }

        public String getYxsType() {
            return yxsType;
        }

        public void setYxsType(String yxsType) {
            this.yxsType = yxsType;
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

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getCsny() {
            return csny;
        }

        public void setCsny(String csny) {
            this.csny = csny;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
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

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getMateName() {
            return mateName;
        }

        public void setMateName(String mateName) {
            this.mateName = mateName;
        }

        public String getMateAge() {
            return mateAge;
        }

        public void setMateAge(String mateAge) {
            this.mateAge = mateAge;
        }

        public String getMateStatus() {
            return mateStatus;
        }

        public void setMateStatus(String mateStatus) {
            this.mateStatus = mateStatus;
        }

        public String getMateSalaryMonthPj() {
            return mateSalaryMonthPj;
        }

        public void setMateSalaryMonthPj(String mateSalaryMonthPj) {
            this.mateSalaryMonthPj = mateSalaryMonthPj;
        }

        /**
         * Returns the boxed value as is; a caller doing arithmetic must handle null first.
         */
        public Integer getHelpAmount() {
            return helpAmount;
        }

        public void setHelpAmount(Integer helpAmount) {
            this.helpAmount = helpAmount;
        }

        public String getSalaryMonthPj() {
            return salaryMonthPj;
        }

        public void setSalaryMonthPj(String salaryMonthPj) {
            this.salaryMonthPj = salaryMonthPj;
        }

        public String getFamilyNum() {
            return familyNum;
        }

        public void setFamilyNum(String familyNum) {
            this.familyNum = familyNum;
        }

        public String getFamilySalaryMonthPj() {
            return familySalaryMonthPj;
        }

        public void setFamilySalaryMonthPj(String familySalaryMonthPj) {
            this.familySalaryMonthPj = familySalaryMonthPj;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public String getCheckDifficulty() {
            return checkDifficulty;
        }

        public void setCheckDifficulty(String checkDifficulty) {
            this.checkDifficulty = checkDifficulty;
        }

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getSpecialReason() {
            return specialReason;
        }

        public void setSpecialReason(String specialReason) {
            this.specialReason = specialReason;
        }

        public String getHelpRests() {
            return helpRests;
        }

        public void setHelpRests(String helpRests) {
            this.helpRests = helpRests;
        }

        public String getHelpBegin() {
            return helpBegin;
        }

        public void setHelpBegin(String helpBegin) {
            this.helpBegin = helpBegin;
        }

        public String getHelpEnd() {
            return helpEnd;
        }

        public void setHelpEnd(String helpEnd) {
            this.helpEnd = helpEnd;
        }

        public String getHlJb() {
            return hlJb;
        }

        public void setHlJb(String hlJb) {
            this.hlJb = hlJb;
        }

        public String getIllnessName() {
            return illnessName;
        }

        public void setIllnessName(String illnessName) {
            this.illnessName = illnessName;
        }

        public String getMedicalFee() {
            return medicalFee;
        }

        public void setMedicalFee(String medicalFee) {
            this.medicalFee = medicalFee;
        }

        public String getAidFee() {
            return aidFee;
        }

        public void setAidFee(String aidFee) {
            this.aidFee = aidFee;
        }

        public String getUnderpinFee() {
            return underpinFee;
        }

        public void setUnderpinFee(String underpinFee) {
            this.underpinFee = underpinFee;
        }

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

        /**
         * Returns the list object held by this record, not a copy, so any change made through it
         * is seen by every other holder of the same record.
         */
        public List<ImgListDTO> getImgList() {
            return imgList;
        }

        /**
         * Stores the given reference directly; passing null makes later getImgList calls return
         * null.
         */
        public void setImgList(List<ImgListDTO> imgList) {
            this.imgList = imgList;
        }

        public List<?> getOffspringList() {
            return offspringList;
        }

        public void setOffspringList(List<?> offspringList) {
            this.offspringList = offspringList;
        }

        public List<?> getMedicalList() {
            return medicalList;
        }

        public void setMedicalList(List<?> medicalList) {
            this.medicalList = medicalList;
        }

        public List<?> getLightenList() {
            return lightenList;
        }

        public void setLightenList(List<?> lightenList) {
            this.lightenList = lightenList;
        }

        public List<IdCardInfoBean> getId_card_info() {
            return id_card_info;
        }

        public void setId_card_info(List<IdCardInfoBean> id_card_info) {
            this.id_card_info = id_card_info;
        }

        /**
         * One group of images. code is a boxed Integer that stays null if the key is missing,
         * while typename and typeDes are free text.
         */
        public static class ImgListDTO {

            @SerializedName("typename")
            private String typename;
            @SerializedName("code")
            private Integer code;
            @SerializedName("type_des")
            private String typeDes;
            /**
             * Null rather than empty when the key is missing, so check for null before iterating.
             */
            @SerializedName("images")
            private List<PictureSelectBean> images;

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            /**
             * The return value is boxed, so comparing two codes with == compares object identity.
             * That only works reliably inside Integer's small-value cache: two codes of 1000 can
             * compare false even though they are equal. Use equals, or unbox after a null check.
             */
            public Integer getCode() {
                return code;
            }

            public void setCode(Integer code) {
                this.code = code;
            }

            public String getTypeDes() {
                return typeDes;
            }

            public void setTypeDes(String typeDes) {
                this.typeDes = typeDes;
            }

            public List<PictureSelectBean> getImages() {
                return images;
            }

            public void setImages(List<PictureSelectBean> images) {
                this.images = images;
            }
        }
    }

    /**
     * Pairs a type string with a url string for one id_card_info entry. It is nested in the outer
     * class, so code elsewhere refers to it as SanshiApplyDetailResult.IdCardInfoBean.
     */
    public static class IdCardInfoBean {
        @SerializedName("type")
        private String type;
        @SerializedName("url")
        private String url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returned exactly as parsed; nothing here checks the form of the url.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
