// Stand-in for com.baidu.ocr.sdk.model.IDCardResult of the Baidu OCR SDK, a cloud text-recognition service not
// reachable here (see the plain stand-in {@link com.baidu.ocr.sdk.OCR}).
package com.baidu.ocr.sdk.model;

/**
 * The fields read from one side of an ID card. Front: name, gender, ID number, address, birthday
 * (yyyyMMdd). Back: issuing authority, sign date, expiry date. The direction is the image's
 * rotation; 0 means upright.
 */
public class IDCardResult {

    private int direction;
    private String idCardSide;
    private Word name;
    private Word gender;
    private Word idNumber;
    private Word address;
    private Word birthday;
    private Word issueAuthority;
    private Word signDate;
    private Word expiryDate;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public Word getName() {
        return name;
    }

    public void setName(Word name) {
        this.name = name;
    }

    public Word getGender() {
        return gender;
    }

    public void setGender(Word gender) {
        this.gender = gender;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(Word idNumber) {
        this.idNumber = idNumber;
    }

    public Word getAddress() {
        return address;
    }

    public void setAddress(Word address) {
        this.address = address;
    }

    public Word getBirthday() {
        return birthday;
    }

    public void setBirthday(Word birthday) {
        this.birthday = birthday;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public void setIssueAuthority(Word issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public Word getSignDate() {
        return signDate;
    }

    public void setSignDate(Word signDate) {
        this.signDate = signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Word expiryDate) {
        this.expiryDate = expiryDate;
    }

    @Override
    public String toString() {
        return "IDCardResult{" +
                "direction=" + direction +
                ", idCardSide='" + idCardSide + '\'' +
                ", name=" + name +
                ", gender=" + gender +
                ", idNumber=" + idNumber +
                ", address=" + address +
                ", birthday=" + birthday +
                ", issueAuthority=" + issueAuthority +
                ", signDate=" + signDate +
                ", expiryDate=" + expiryDate +
                '}';
    }
}
