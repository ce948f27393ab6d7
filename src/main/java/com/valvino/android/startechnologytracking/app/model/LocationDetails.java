package com.valvino.android.startechnologytracking.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Latest position of one vehicle, read by getLocationDetails. Numeric values are boxed, so a key
 * missing from the reply leaves null rather than zero.
 */
public class LocationDetails {

    @SerializedName("Place")
    @Expose
    private String Place;
    @SerializedName("Latitude")
    @Expose
    private Double Latitude;
    @SerializedName("Longitude")
    @Expose
    private Double Longitude;
    /**
     * The JSON key contains a space, which no Java identifier can hold. This annotation is the
     * only thing mapping it, so the space must stay.
     */
    @SerializedName("Capture TimeStamp")
    @Expose
    private String CaptureTimeStamp;
    /**
     * Speed and Mileage are Float while the coordinates are Double. A Float near a million has a
     * step of 0.125, so a mileage of 1234567.8 is stored as 1234567.75.
     */
    @SerializedName("Speed")
    @Expose
    private Float Speed;
    @SerializedName("Mileage")
    @Expose
    private Float Mileage;
    /**
     * A String, unlike Speed, so it is kept exactly as sent.
     */
    @SerializedName("Heading")
    @Expose
    private String Heading;
    @SerializedName("flag")
    @Expose
    private String flag;

    /**
     * 
     * @return
     *     The Place
     */
    public String getPlace() {
        return Place;
    }

    /**
     * 
     * @param Place
     *     The Place
     */
    public void setPlace(String Place) {
        this.Place = Place;
    }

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
     *     The CaptureTimeStamp
     */
    public String getCaptureTimeStamp() {
        return CaptureTimeStamp;
    }

    /**
     * 
     * @param CaptureTimeStamp
     *     The Capture TimeStamp
     */
    public void setCaptureTimeStamp(String CaptureTimeStamp) {
        this.CaptureTimeStamp = CaptureTimeStamp;
    }

    /**
     * 
     * @return
     *     The Speed
     */
    public Float getSpeed() {
        return Speed;
    }

    /**
     * 
     * @param Speed
     *     The Speed
     */
    public void setSpeed(Float Speed) {
        this.Speed = Speed;
    }

    /**
     * 
     * @return
     *     The Mileage
     */
    public Float getMileage() {
        return Mileage;
    }

    /**
     * 
     * @param Mileage
     *     The Mileage
     */
    public void setMileage(Float Mileage) {
        this.Mileage = Mileage;
    }

    /**
     * 
     * @return
     *     The Heading
     */
    public String getHeading() {
        return Heading;
    }

    /**
     * 
     * @param Heading
     *     The Heading
     */
    public void setHeading(String Heading) {
        this.Heading = Heading;
    }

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

}
