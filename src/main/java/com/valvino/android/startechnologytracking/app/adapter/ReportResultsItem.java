/*
 * Holds one report row's details as strings: location, speed, mileage, ignition, door lock state,
 * and location time and date, each with a getter and setter. createContactsList builds sample rows
 * from fixed text and a static counter shared by every call, so the generated labels keep rising
 * across calls in the same process.
 */
package com.valvino.android.startechnologytracking.app.adapter;

import java.util.ArrayList;
import java.util.List;

public class ReportResultsItem {
    private String carLocation;
    private String carSpeed;
    private String carMileage;
    private String carIgnition;
    private String carDoorsLocked;
    private String carLocationTime;
    private String carLocationDate;

    //Last Report Id for Demo
    private static int lastReportId = 0;

    /**
     * Values are stored as given, without parsing or null checks.
     */
    public ReportResultsItem(String carLocation, String carSpeed, String carMileage,
                                    String carIgnition, String carDoorsLocked, String carLocationTime, String carLocationDate) {

    this.carLocation = carLocation;
    this.carSpeed = carSpeed;
    this.carMileage = carMileage;
    this.carIgnition = carIgnition;
    this.carDoorsLocked = carDoorsLocked;
    this.carLocationTime = carLocationTime;
    this.carLocationDate = carLocationDate;

    }

    public String getCarLocation() {
        return carLocation;
    }

    public String getCarSpeed() {
        return carSpeed;
    }

    public String getCarMileage() {
        return carMileage;
    }

    public String getCarIgnition() {
        return carIgnition;
    }

    public String getCarDoorsLocked() {
        return carDoorsLocked;
    }

    public String getCarLocationTime() {
        return carLocationTime;
    }

    public String getCarLocationDate() {
        return carLocationDate;
    }

    public void setCarLocation(String carLocation) {
        this.carLocation = carLocation;
    }

    public void setCarSpeed(String carSpeed) {
        this.carSpeed = carSpeed;
    }

    public void setCarMileage(String carMileage) {
        this.carMileage = carMileage;
    }

    public void setCarIgnition(String carIgnition) {
        this.carIgnition = carIgnition;
    }

    public void setCarDoorsLocked(String carDoorsLocked) {
        this.carDoorsLocked = carDoorsLocked;
    }

    public void setCarLocationTime(String carLocationTime) {
        this.carLocationTime = carLocationTime;
    }

    public void setCarLocationDate(String carLocationDate) {
        this.carLocationDate = carLocationDate;
    }

    //this is dummy content
    public static List<ReportResultsItem> createContactsList(int numContacts) {
        List<ReportResultsItem> contacts = new ArrayList<ReportResultsItem>();

        // A count of zero or less returns an empty list.
        for (int i = 1; i <= numContacts; i++) {
            // Arguments are evaluated left to right, so the location takes the first increment and
            // the speed the second. Starting from 0, the first item is "Person 1" with speed "2",
            // and the next is "Person 3" with speed "4".
            contacts.add(new ReportResultsItem("Person " + ++lastReportId , +
                    ++lastReportId+"", "1231", "On", "Locked" ,"2:00:00", "12/1/2025" ));
        }

        return contacts;
    }
}
