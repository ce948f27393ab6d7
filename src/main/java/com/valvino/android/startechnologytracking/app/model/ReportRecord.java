package com.valvino.android.startechnologytracking.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One position of a report. Coordinates are boxed Doubles and Speed and Mileage boxed Floats, so a key missing from the reply leaves null.
 */
public class ReportRecord {

    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("orderTime")
    @Expose
    private String orderTime;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Reference")
    @Expose
    private String reference;
    @SerializedName("Speed")
    @Expose
    private Float speed;
    @SerializedName("Mileage")
    @Expose
    private Float mileage;
    @SerializedName("KeyCode")
    @Expose
    private String keyCode;

    /**
     * 
     * @return
     *     The latitude
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * 
     * @param latitude
     *     The latitude
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * 
     * @return
     *     The longitude
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * 
     * @param longitude
     *     The longitude
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * 
     * @return
     *     The orderTime
     */
    public String getOrderTime() {
        return orderTime;
    }

    /**
     * 
     * @param orderTime
     *     The orderTime
     */
    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The Status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The reference
     */
    public String getReference() {
        return reference;
    }

    /**
     * 
     * @param reference
     *     The Reference
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * 
     * @return
     *     The speed
     */
    public Float getSpeed() {
        return speed;
    }

    /**
     * 
     * @param speed
     *     The Speed
     */
    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    /**
     * 
     * @return
     *     The mileage
     */
    public Float getMileage() {
        return mileage;
    }

    /**
     * 
     * @param mileage
     *     The Mileage
     */
    public void setMileage(Float mileage) {
        this.mileage = mileage;
    }

    /**
     * 
     * @return
     *     The keyCode
     */
    public String getKeyCode() {
        return keyCode;
    }

    /**
     * 
     * @param keyCode
     *     The KeyCode
     */
    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

}
