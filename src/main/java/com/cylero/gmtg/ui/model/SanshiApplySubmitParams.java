/*
 * Holds one 三失 application as the JSON body of help/createHelpRecordNew. Gson writes each field
 * under its SerializedName key, and the setters are the only way to fill it, so a field left unset
 * stays null. The Java names differ from the keys in places: empId goes out as emp_id and helpType
 * as help_type. The key in the annotation, not the field name, must match what the server and
 * SanshiApplyDetailResult expect.
 */
package com.cylero.gmtg.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON body of help/createHelpRecordNew. The keys are those SanshiApplyDetailResult.RowsDTO reads
 * back, so a submitted application shows as it was sent.
 */
public class SanshiApplySubmitParams {

    @SerializedName("helpcode")
    private String helpcode;
    @SerializedName("csny")
    private String csny;
    @SerializedName("age")
    private String age;
    @SerializedName("emp_id")
    private String empId;
    @SerializedName("dwdm")
    private String dwdm;
    @SerializedName("xm")
    private String xm;
    @SerializedName("sfzh")
    private String sfzh;
    @SerializedName("lxfs")
    private String lxfs;
    /**
     * The person fields are plain strings, and no format is checked here.
     */
    @SerializedName("sex")
    private String sex;
    @SerializedName("address")
    private String address;
    @SerializedName("help_type")
    private String helpType;
    @SerializedName("emp_type")
    private String empType;
    /**
     * The text typed in the amount field. The detail reply holds the same key as an Integer.
     */
    @SerializedName("help_amount")
    private String helpAmount;
    /**
     * The document pictures, each named by its document title.
     */
    @SerializedName("imgList")
    private List<PictureSelectBean> imgList;
    /**
     * The two ID-card sides, told apart by image_type.
     */
    @SerializedName("id_card_info")
    private List<PictureSelectBean> id_card_info;
    /**
     * option_name and option_code carry the chosen batch: the name shown in the menu and the code
     * from ApplyTypeQueryNeedDocumentData.PiCiBean.
     */
    @SerializedName("option_name")
    private String option_name;
    @SerializedName("option_code")
    private String option_code;

    public void setHelpcode(String helpcode) {
        this.helpcode = helpcode;
    }

    public void setCsny(String csny) {
        this.csny = csny;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setDwdm(String dwdm) {
        this.dwdm = dwdm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHelpType(String helpType) {
        this.helpType = helpType;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    /**
     * No parsing or check happens here, so whatever was typed, even a blank field, goes out as its
     * text.
     */
    public void setHelpAmount(String helpAmount) {
        this.helpAmount = helpAmount;
    }

    /**
     * The list is stored as given, so changes made to it before serialization end up in the body.
     */
    public void setImgList(List<PictureSelectBean> imgList) {
        this.imgList = imgList;
    }

    public void setId_card_info(List<PictureSelectBean> id_card_info) {
        this.id_card_info = id_card_info;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public void setOption_code(String option_code) {
        this.option_code = option_code;
    }
}
