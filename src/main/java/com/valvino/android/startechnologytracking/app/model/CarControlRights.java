/*
 * Holds one vehicle's control rights, parsed by Gson from the getCarControlRights response, plus a
 * flag string. Each right is kept as a raw String under its JSON key. Every getter returns the
 * parsed value, or null when the key was absent. Nothing here interprets the values.
 */
package com.valvino.android.startechnologytracking.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarControlRights {

    /**
     * Field names follow the JSON keys, except that keys with underscores map to names without
     * them: Door_Unlock, Siren_On and Siren_Off become DoorUnlock, SirenOn and SirenOff. A field
     * can be renamed without changing parsing as long as its SerializedName string stays the same.
     */
    @SerializedName("KillEngine")
    @Expose
    private String KillEngine;
    @SerializedName("ReleaseEngine")
    @Expose
    private String ReleaseEngine;
    @SerializedName("Door_Unlock")
    @Expose
    private String DoorUnlock;
    /**
     * Location here is one String entry among the rights, not coordinates like those in
     * LocationDetails.
     */
    @SerializedName("Location")
    @Expose
    private String Location;
    @SerializedName("Siren_On")
    @Expose
    private String SirenOn;
    @SerializedName("Siren_Off")
    @Expose
    private String SirenOff;
    /**
     * flag sits beside the rights in the same JSON object, as in the other response models, and is
     * stored uninterpreted.
     */
    @SerializedName("flag")
    @Expose
    private String flag;

    /**
     * 
     * @return
     *     The KillEngine
     */
    public String getKillEngine() {
        return KillEngine;
    }

    /**
     * 
     * @param KillEngine
     *     The KillEngine
     */
    public void setKillEngine(String KillEngine) {
        this.KillEngine = KillEngine;
    }

    /**
     * 
     * @return
     *     The ReleaseEngine
     */
    public String getReleaseEngine() {
        return ReleaseEngine;
    }

    /**
     * 
     * @param ReleaseEngine
     *     The ReleaseEngine
     */
    public void setReleaseEngine(String ReleaseEngine) {
        this.ReleaseEngine = ReleaseEngine;
    }

    /**
     * 
     * @return
     *     The DoorUnlock
     */
    public String getDoorUnlock() {
        return DoorUnlock;
    }

    /**
     * 
     * @param DoorUnlock
     *     The Door_Unlock
     */
    public void setDoorUnlock(String DoorUnlock) {
        this.DoorUnlock = DoorUnlock;
    }

    /**
     * 
     * @return
     *     The Location
     */
    public String getLocation() {
        return Location;
    }

    /**
     * 
     * @param Location
     *     The Location
     */
    public void setLocation(String Location) {
        this.Location = Location;
    }

    /**
     * 
     * @return
     *     The SirenOn
     */
    public String getSirenOn() {
        return SirenOn;
    }

    /**
     * 
     * @param SirenOn
     *     The Siren_On
     */
    public void setSirenOn(String SirenOn) {
        this.SirenOn = SirenOn;
    }

    /**
     * 
     * @return
     *     The SirenOff
     */
    public String getSirenOff() {
        return SirenOff;
    }

    /**
     * 
     * @param SirenOff
     *     The Siren_Off
     */
    public void setSirenOff(String SirenOff) {
        this.SirenOff = SirenOff;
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
