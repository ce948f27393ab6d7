/*
 * Holds one car list row as three strings: a location, an id and an update time, each readable and
 * replaceable through a getter and setter pair.
 */
package com.valvino.android.startechnologytracking.app.adapter;

public class CarMenuItem {

    String listItemCarLocation;
    String listItemCarId;
    String listItemUpdateTime;

    /**
     * Stores the three values exactly as given, with no parsing, trimming or null checks, so a
     * null passed here comes back unchanged from the getter.
     */
    public CarMenuItem(String listItemCarLocation, String listItemCarId, String listItemUpdateTime) {
        this.listItemCarLocation = listItemCarLocation;
        this.listItemCarId = listItemCarId;
        this.listItemUpdateTime = listItemUpdateTime;
    }

    public String getListItemCarLocation() {
        return listItemCarLocation;
    }

    public void setListItemCarLocation(String listItemCarLocation) {
        this.listItemCarLocation = listItemCarLocation;
    }

    public String getListItemCarId() {
        return listItemCarId;
    }

    public void setListItemCarId(String listItemCarId) {
        this.listItemCarId = listItemCarId;
    }

    public String getListItemUpdateTime() {
        return listItemUpdateTime;
    }

    public void setListItemUpdateTime(String listItemUpdateTime) {
        this.listItemUpdateTime = listItemUpdateTime;
    }



}
