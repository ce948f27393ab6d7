/*
 * Holds one geofence entry parsed by Gson. Latitude, Longitude and Radius are boxed Doubles and
 * Description is a string, each under a JSON key spelled like the field.
 */
package com.valvino.android.startechnologytracking.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoFence {

    /**
     * Boxed Double rather than double, so a missing or null JSON value leaves null here. A caller
     * that unboxes it, for example in arithmetic, then gets a NullPointerException.
     */
    @SerializedName("Latitude")
    @Expose
    private Double Latitude;
    @SerializedName("Longitude")
    @Expose
    private Double Longitude;
    @SerializedName("Description")
    @Expose
    private String Description;
    /**
     * Radius is kept exactly as the JSON gives it, with no unit conversion, so any distance check
     * must use whatever unit the server sends.
     */
    @SerializedName("Radius")
    @Expose
    private Double Radius;

    /**
     * 
     * @return
     *     The Latitude
     */
    public Double getLatitude() {
        return Latitude;
    }

    /**
     * 
     * @param Latitude
     *     The Latitude
     */
    public void setLatitude(Double Latitude) {
        this.Latitude = Latitude;
    }

    /**
     * 
     * @return
     *     The Longitude
     */
    public Double getLongitude() {
        return Longitude;
    }

    /**
     * 
     * @param Longitude
     *     The Longitude
     */
    public void setLongitude(Double Longitude) {
        this.Longitude = Longitude;
    }

    /**
     * 
     * @return
     *     The Description
     */
    public String getDescription() {
        return Description;
    }

    /**
     * 
     * @param Description
     *     The Description
     */
    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * 
     * @return
     *     The Radius
     */
    public Double getRadius() {
        return Radius;
    }

    /**
     * 
     * @param Radius
     *     The Radius
     */
    public void setRadius(Double Radius) {
        this.Radius = Radius;
    }

}
