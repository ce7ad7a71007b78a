package com.cylero.gmtg.http.response;

/**
 * One label and value row of a table, built on the client. The value comes straight from a server
 * field, so it may be null.
 */
public class TableBean {

    private String key;
    private String value;

    public TableBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
