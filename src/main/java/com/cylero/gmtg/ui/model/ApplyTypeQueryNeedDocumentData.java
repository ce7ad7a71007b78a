package com.cylero.gmtg.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the reply of query?proname=JJSS04: the documents an apply type needs under
 * "rows" and the batches open for it under "totals".
 */
public class ApplyTypeQueryNeedDocumentData {

    @SerializedName("rows")
    private List<ApplyTypeQueryNeedDocumentDataBean> rows;
    /**
     * Null, not an empty list, when the key is missing.
     */
    @SerializedName("totals")
    private List<PiCiBean> totals;

    public List<ApplyTypeQueryNeedDocumentDataBean> getRows() {
        return rows;
    }

    public List<PiCiBean> getTotals() {
        return totals;
    }

    /**
     * One required document. typename is its title, matched against the typename of the photo
     * groups in SanshiApplyDetailResult.
     */
    public static class ApplyTypeQueryNeedDocumentDataBean {

        @SerializedName("typename")
        private String typename;

        public String getTypename() {
            return typename;
        }
    }

    /**
     * One application batch: its name, shown in the menu, and its code, sent as option_code.
     */
    public static class PiCiBean {

        @SerializedName("optionname")
        private String optionname;
        @SerializedName("code")
        private String code;

        public String getOptionname() {
            return optionname;
        }

        public String getCode() {
            return code;
        }
    }
}
