/*
 * Holds one vehicle row: its ID, registration number, last update time and place, all as strings
 * under matching JSON keys. A Record can be built by Gson from JSON or directly through the
 * four-argument constructor.
 */
package com.valvino.android.startechnologytracking.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Record {

    @SerializedName("VehicleID")
    @Expose
    private String VehicleID;
    @SerializedName("RegistrationNo")
    @Expose
    private String RegistrationNo;
    /**
     * UpdateReceivedAt stays a raw String; no date parsing happens here.
     */
    @SerializedName("UpdateReceivedAt")
    @Expose
    private String UpdateReceivedAt;
    @SerializedName("Place")
    @Expose
    private String Place;

    /**
     * Arguments go in field order: vehicleID, registrationNo, updateReceivedAt, place. All four
     * are Strings, so swapping two still compiles. There is no no-argument constructor, so Gson
     * creates instances without calling this one and fills the fields straight from the JSON.
     */
    public Record(String vehicleID, String registrationNo, String updateReceivedAt, String place){
        this.VehicleID = vehicleID;
        this.RegistrationNo = registrationNo;
        this.UpdateReceivedAt = updateReceivedAt;
        this.Place = place;
    }
    /**
     * 
     * @return
     *     The VehicleID
     */
    public String getVehicleID() {
        return VehicleID;
    }

    /**
     * 
     * @param VehicleID
     *     The VehicleID
     */
    public void setVehicleID(String VehicleID) {
        this.VehicleID = VehicleID;
    }

    /**
     * 
     * @return
     *     The RegistrationNo
     */
    public String getRegistrationNo() {
        return RegistrationNo;
    }

    /**
     * 
     * @param RegistrationNo
     *     The RegistrationNo
     */
    public void setRegistrationNo(String RegistrationNo) {
        this.RegistrationNo = RegistrationNo;
    }

    /**
     * 
     * @return
     *     The UpdateReceivedAt
     */
    public String getUpdateReceivedAt() {
        return UpdateReceivedAt;
    }

    /**
     * 
     * @param UpdateReceivedAt
     *     The UpdateReceivedAt
     */
    public void setUpdateReceivedAt(String UpdateReceivedAt) {
        this.UpdateReceivedAt = UpdateReceivedAt;
    }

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

}
