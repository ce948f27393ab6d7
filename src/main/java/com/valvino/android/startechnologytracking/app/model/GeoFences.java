package com.valvino.android.startechnologytracking.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getGeoFence: the flag and the vehicle's fences.
 */
public class GeoFences {

    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("GeoFence")
    @Expose
    private List<GeoFence> geoFence;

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
     *     The geoFence
     */
    public List<GeoFence> getGeoFence() {
        return geoFence;
    }

    /**
     * 
     * @param geoFence
     *     The GeoFence
     */
    public void setGeoFence(List<GeoFence> geoFence) {
        this.geoFence = geoFence;
    }

}
