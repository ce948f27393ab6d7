/*
 * Holds paging inputs as strings, matching getVehicles' NumberOfRecords and Offset fields.
 */
package com.valvino.android.startechnologytracking.app.model;

public class VehiclesRequest {
    public String noOfRecords;
    public String offSet;

    public VehiclesRequest(String noOfRecords, String offSet){
        this.noOfRecords = noOfRecords;
        this.offSet = offSet;
    }
}
