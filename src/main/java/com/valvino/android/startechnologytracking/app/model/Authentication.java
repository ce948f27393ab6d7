/*
 * Holds the login response that Gson parses for loginUser: a flag string, a car count and a
 * sessionVar value. The other API methods each take a sessionVar field.
 */
package com.valvino.android.startechnologytracking.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Authentication {

    @SerializedName("flag")
    @Expose
    private String flag;
    /**
     * Integer, not int, so an absent total_cars key leaves null, and unboxing that value throws a
     * NullPointerException.
     */
    @SerializedName("total_cars")
    @Expose
    private Integer totalCars;
    @SerializedName("sessionVar")
    @Expose
    private String sessionVar;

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
     *     The totalCars
     */
    public Integer getTotalCars() {
        return totalCars;
    }

    /**
     * 
     * @param totalCars
     *     The total_cars
     */
    public void setTotalCars(Integer totalCars) {
        this.totalCars = totalCars;
    }

    /**
     *
     * @return
     *     The sessionVar
     */
    public String getSessionVar() {
        return sessionVar;
    }

    /**
     *
     * @param sessionVar
     *     The sessionVar
     */
    public void setSessionVar(String sessionVar) {
        this.sessionVar = sessionVar;
    }

}
