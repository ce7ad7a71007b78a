package com.cylero.gmtg.http.response;

/**
 * One ID-card image of a person (query?proname=JJ0002). emp_type names the side, "正面" or "反面",
 * and images is the image URL.
 */
public class CardImgBean {

    private String emp_type;
    private String images;

    public String getEmp_type() {
        return emp_type;
    }

    public String getImages() {
        return images;
    }
}
