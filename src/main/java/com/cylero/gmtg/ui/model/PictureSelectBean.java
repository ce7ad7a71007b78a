package com.cylero.gmtg.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of an application: its URL, the title of the document it belongs to (empty for the
 * ID-card sides) and, for an ID-card side, "正面" or "反面". Sent in SanshiApplySubmitParams and
 * read back in SanshiApplyDetailResult.
 */
public class PictureSelectBean {

    @SerializedName("url")
    private String url;
    @SerializedName("name")
    private String name;
    /**
     * Set only for the ID-card sides.
     */
    @SerializedName("image_type")
    private String image_type;

    public PictureSelectBean(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }
}
