package com.cylero.gmtg.http.response;

/**
 * One attachment folder of a person (query?proname=JJ0028). file_num is the folder's image count
 * as text, so an empty folder reads "0".
 */
public class AnnexBean {

    private String file_code;
    private String file_name;
    private String file_num;

    public String getFile_code() {
        return file_code;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_num() {
        return file_num;
    }
}
