/*
 * Holds the values of a user session as String fields, each with a getter and setter and no logic
 * between them. The class is final, so no subclass can change how its accessors behave. Three
 * getters, getPWD, getUSER_IMG and getSJ, turn null into an empty string; every other getter
 * returns null until its setter is called. YEAR, MONTH, DAY, CURDATE and the two month-boundary
 * fields are plain strings filled by the caller, never derived from one another or from the clock.
 */
package com.cylero.gmtg.http.response;

public final class SessionBean {
    private String QXTS;//权限-获取统计
    private String QXCD;//根据不同权限控制可以显示的界面
    private String YHZ;//获取当前权限的名称
    /**
     * QXDJ is kept as a String with no parsing, so comparing levels is left to the caller.
     */
    private String QXDJ;//获取当前权限的级别，用来控制查看范围
    private String QXQT;//是含退
    private String YHDM;//用户代码
    /**
     * Setting CURDATE does not update DAY, MONTH or YEAR, and the reverse is also true; each date
     * field changes only through its own setter.
     */
    private String DAY;//今天is多少号
    private String LASTDAYSOFCURMONTH;//本月最后一天
    private String FIRSTDAYSOFCURMONTH;//本月的第一天
    private String CURDATE;//今天日期
    private String WARE;//组织
    private String YEAR;//今年
    private String QXSH;//是否审核权限
    private String AGENT;//分销类别
    private String BM;//博媒
    private String BRAND;//品牌
    private String XM;//姓名
    private String DWDM;//读书单位代码
    private String MONTH;//当前月份
    private String TITLE;//当前职位
    private String USER_IMG;//上传图像
    private String PWD;//密码
    private String SJ;

    /**
     * Returns "" instead of null, so getPWD().length() on a fresh bean is 0 and the result needs
     * no null check. The field itself still holds null, and a caller cannot tell an unset value
     * from one set to "".
     */
    public String getPWD() {
        return PWD==null?"":PWD;
    }
    public void setPWD(String PWD) {
        this.PWD = PWD;
    }

    /**
     * Follows the same null-to-empty rule as getPWD.
     */
    public String getUSER_IMG() {
        return USER_IMG==null?"":USER_IMG;
    }
    public void setUSER_IMG(String USER_IMG) {
        this.USER_IMG = USER_IMG;
    }

    /**
     * Unlike getPWD, this returns null when unset, so calling getTITLE().isEmpty() on a fresh bean
     * throws NullPointerException.
     */
    public String getTITLE() {
        return TITLE;
    }
    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }


    public String getYHDM() {
        return YHDM;
    }
    public void setYHDM(String YHDM) {
        this.YHDM = YHDM;
    }



    public String getWARE() {
        return WARE;
    }
    public void setWARE(String WARE) {
        this.WARE = WARE;
    }

    public String getBRAND() {
        return BRAND;
    }
    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }


    public String getBM() {
        return BM;
    }
    public void setBM(String BM) {
        this.BM = BM;
    }


    public String getYHZ() {
        return YHZ;
    }
    public void setYHZ(String YHZ) {
        this.YHZ = YHZ;
    }


    public String getXM() {
        return XM;
    }
    public void setXM(String XM) {
        this.XM = XM;
    }


    public String getDWDM() {
        return DWDM;
    }
    public void setDWDM(String DWDM) {
        this.DWDM = DWDM;
    }

    public String getQXCD() {
        return QXCD;
    }
    public void setQXCD(String QXCD) {
        this.QXCD = QXCD;
    }

    public String getQXQT() {
        return QXQT;
    }
    public void setQXQT(String QXQT) {
        this.QXQT = QXQT;
    }

    public String getQXDJ() {
        return QXDJ;
    }
    public void setQXDJ(String QXDJ) {
        this.QXDJ = QXDJ;
    }

    public String getQXTS(){
        return QXTS;
    }
    public void setQXTS(String QXTS){
        this.QXTS = QXTS;
    }

    public String getQXSH() {
        return QXSH;
    }
    public void setQXSH(String QXSH) {
        this.QXSH = QXSH;
    }

    /**
     * This is the third and last getter that turns null into empty: getSJ() on a fresh bean
     * returns "".
     */
    public String getSJ() {
        return SJ==null?"":SJ;
    }

    public void setSJ(String SJ) {
        this.SJ = SJ;
    }

    public String getYEAR() {
        return YEAR;
    }

    public void setYEAR(String YEAR) {
        this.YEAR = YEAR;
    }

    public String getMONTH() {
        return MONTH;
    }

    public void setMONTH(String MONTH) {
        this.MONTH = MONTH;
    }

    public String getDAY() {
        return DAY;
    }

    public void setDAY(String DAY) {
        this.DAY = DAY;
    }

    public String getAGENT() {
        return AGENT;
    }

    public void setAGENT(String AGENT) {
        this.AGENT = AGENT;
    }

    public String getLASTDAYSOFCURMONTH() {
        return LASTDAYSOFCURMONTH;
    }

    public void setLASTDAYSOFCURMONTH(String LASTDAYSOFCURMONTH) {
        this.LASTDAYSOFCURMONTH = LASTDAYSOFCURMONTH;
    }

    public String getFIRSTDAYSOFCURMONTH() {
        return FIRSTDAYSOFCURMONTH;
    }

    public void setFIRSTDAYSOFCURMONTH(String FIRSTDAYSOFCURMONTH) {
        this.FIRSTDAYSOFCURMONTH = FIRSTDAYSOFCURMONTH;
    }

    public String getCURDATE() {
        return CURDATE;
    }

    public void setCURDATE(String CURDATE) {
        this.CURDATE = CURDATE;
    }
}
