/*
 * Holds one parsed response: status text (result, reason, back_code), a token, a total count kept
 * as text, the page of rows typed by T, and the session and totals lists. Only total and TOKEN
 * have setters; the other fields are only read here.
 */
package com.cylero.gmtg.http.model;

import com.cylero.gmtg.http.response.SessionBean;
import com.cylero.gmtg.http.response.TotalsBean;

import java.util.List;

public class HttpData<T> {
    private String result;
    private String reason;
    private String back_code;
    private String TOKEN;
    private String total;
    private List<T> rows;
    private List<SessionBean> session;
    private List<TotalsBean> totals;

    public List<SessionBean> getSession() {
        return session;
    }


    public String getBack_code() {
        return back_code;
    }

    public List<T> getRows() {
        return rows;
    }




    public String getTotal() {
        return total;
    }

    /**
     * Returns this so calls can be chained, unlike setTOKEN.
     */
    public HttpData<T> setTotal(String total) {
        this.total = total;
        return this;
    }

    public String getResult() {

        return result;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns the same list as getRows; both read the rows field.
     */
    public List<T> getData() {

        return rows;
    }

    public List<TotalsBean> getTotals() {
        return totals;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
