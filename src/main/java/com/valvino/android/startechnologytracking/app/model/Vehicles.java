package com.valvino.android.startechnologytracking.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getVehicles: the flag and one Record per vehicle of the requested page.
 */
public class Vehicles {

    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("records")
    @Expose
    private List<Record> records;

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
    public List<Record> getRecords() {
        return records;
    }

    /**
     * 
     * @param records
     *     The records
     */
    public void setRecords(List<Record> records) {
        this.records = records;
    }

}
