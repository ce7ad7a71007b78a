package com.cylero.gmtg.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The whole reply of query?proname=JJ0049, not wrapped in HttpData: the 三失 total under "totals"
 * and one row per 三失 kind under "rows". The row named "三失类型" is the header of the list.
 */
public class NewSanshiBeanData {

    @SerializedName("totals")
    private List<TotalsDTO> totals;
    @SerializedName("rows")
    private List<RowsDTO> rows;

    public List<TotalsDTO> getTotals() {
        return totals;
    }

    public List<RowsDTO> getRows() {
        return rows;
    }

    /**
     * The number of persons with any 三失 kind, as text.
     */
    public static class TotalsDTO {

        @SerializedName("total_num")
        private String totalNum;

        public String getTotalNum() {
            return totalNum;
        }
    }

    /**
     * One 三失 kind or combination of kinds with its count.
     */
    public static class RowsDTO {

        @SerializedName("name")
        private String name;
        @SerializedName("num")
        private String num;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }
    }
}
