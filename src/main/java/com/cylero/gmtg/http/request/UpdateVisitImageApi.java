/*
 * Describes a request holding a list of image files and two string values, set through chained
 * setters; with no constructor taking the files, the list stays null until setImage is called.
 */
package com.cylero.gmtg.http.request;

import com.hjq.http.config.IRequestApi;

import java.io.File;
import java.util.List;

public final class UpdateVisitImageApi implements IRequestApi {
    private List<File> file;
    private String back_code;
    private String submit_man;

    public UpdateVisitImageApi setBack_code(String back_code) {
        this.back_code = back_code;
        return this;
    }

    public UpdateVisitImageApi setSubmit_man(String submit_man) {
        this.submit_man = submit_man;
        return this;
    }

    public UpdateVisitImageApi setImage(List<File> file) {
        this.file = file;
        return this;
    }

    @Override
    public String getApi() {
        // This path has no gm/ prefix, unlike the single-image request's path.
        return "work?proname=UE0017";
    }
}
