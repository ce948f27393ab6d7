package com.valvino.android.startechnologytracking.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getReport: the flag and the vehicle's records for the requested period.
 */
public class ReportResults {

    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("records")
    @Expose
    private List<ReportRecord> records;

    /**
     * 
     * @return
     *     The flag
     */
    public String getFlag() {
        return flag;
    }

    /**
     * 
     * @param flag
     *     The flag
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * 
     * @return
     *     The records
     */
    public List<ReportRecord> getRecords() {
        return records;
    }

    /**
     * 
     * @param records
     *     The records
     */
    public void setRecords(List<ReportRecord> records) {
        this.records = records;
    }

}
