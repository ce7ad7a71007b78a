/*
 * Describes an upload request holding one image file and three string values. Its setters each
 * return the same instance so calls can be chained, and getApi gives the relative path for the
 * request library.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

import java.io.File;

public final class UpdateImageApi implements IRequestApi {
    private String ID;
    private String sfzh;
    private String emp_type;
    private File image;

    public UpdateImageApi setID(String ID) {
        this.ID = ID;
        return this;
    }

    public UpdateImageApi setSfzh(String sfzh) {
        this.sfzh = sfzh;
        return this;
    }

    public UpdateImageApi setEmp_type(String emp_type) {
        this.emp_type = emp_type;
        return this;
    }
    /**
     * The image can be set here or replaced later through setImage.
     */
    public UpdateImageApi(File file) {
        this.image = file;
    }
    public UpdateImageApi setImage(File file) {
        this.image = file;
        return this;
    }
    @Override
    public String getApi() {
        return "gm/work?proname=UE0015";
    }
}
