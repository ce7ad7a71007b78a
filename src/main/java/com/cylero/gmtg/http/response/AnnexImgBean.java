/*
 * Holds four String values for one image entry, images_path and short_path among them. Every
 * setter returns this, so a caller can fill an instance in one chained expression.
 */
package com.cylero.gmtg.http.response;

public class AnnexImgBean {
    private String images_path;
    private String add_time;
    private String code;
    private String short_path;

    public String getImages_path() {
        return images_path;
    }

    public AnnexImgBean setImages_path(String images_path) {
        this.images_path = images_path;
        return this;
    }

    public String getAdd_time() {
        return add_time;
    }

    public AnnexImgBean setAdd_time(String add_time) {
        this.add_time = add_time;
        return this;
    }

    public String getCode() {
        return code;
    }

    public AnnexImgBean setCode(String code) {
        this.code = code;
        return this;
    }

    public String getShort_path() {
        return short_path;
    }

    public AnnexImgBean setShort_path(String short_path) {
        this.short_path = short_path;
        return this;
    }
}
