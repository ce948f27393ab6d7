package com.valvino.android.startechnologytracking.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getVehicleStatus: the command codes now in force for the vehicle ("ke"/"re" engine, "hh"/"ho" siren).
 */
public class VehicleStatus {

    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("status")
    @Expose
    private List<String> status;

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
     *     The status
     */
    public List<String> getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(List<String> status) {
        this.status = status;
    }

}
