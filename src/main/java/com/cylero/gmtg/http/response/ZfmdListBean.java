package com.cylero.gmtg.http.response;

/**
 * One visit type (query?proname=JJ0033), e.g. "三失核实" or "大病核实".
 */
public class ZfmdListBean {

    private String title_name;

    public String getTitle_name() {
        return title_name;
    }
}
