package com.valvino.android.startechnologytracking.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Input and output states for one vehicle, read by getIODetails. Every value is a String: Gson
 * keeps a JSON string as is and turns a number or boolean into its text. Callers therefore compare
 * text, not numbers.
 */
public class IODetails {

    /**
     * Keys are case-sensitive and start with a capital letter. Renaming a field is harmless, but
     * changing an annotation breaks parsing of that key.
     */
    @SerializedName("Door")
    @Expose
    private String Door;
    @SerializedName("Key")
    @Expose
    private String Key;
    @SerializedName("Panic")
    @Expose
    private String Panic;
    @SerializedName("Hood")
    @Expose
    private String Hood;
    @SerializedName("Motion")
    @Expose
    private String Motion;
    @SerializedName("Horn")
    @Expose
    private String Horn;
    @SerializedName("Direction")
    @Expose
    private String Direction;
    /**
     * Lowercase, unlike the other keys in this class.
     */
    @SerializedName("flag")
    @Expose
    private String flag;

    /**
     * 
     * @return
     *     The Door
     */
    public String getDoor() {
        return Door;
    }

    /**
     * 
     * @param Door
     *     The Door
     */
    public void setDoor(String Door) {
        this.Door = Door;
    }

    /**
     * 
     * @return
     *     The Key
     */
    public String getKey() {
        return Key;
    }

    /**
     * 
     * @param Key
     *     The Key
     */
    public void setKey(String Key) {
        this.Key = Key;
    }

    /**
     * 
     * @return
     *     The Panic
     */
    public String getPanic() {
        return Panic;
    }

    /**
     * 
     * @param Panic
     *     The Panic
     */
    public void setPanic(String Panic) {
        this.Panic = Panic;
    }

    /**
     * 
     * @return
     *     The Hood
     */
    public String getHood() {
        return Hood;
    }

    /**
     * 
     * @param Hood
     *     The Hood
     */
    public void setHood(String Hood) {
        this.Hood = Hood;
    }

    /**
     * 
     * @return
     *     The Motion
     */
    public String getMotion() {
        return Motion;
    }

    /**
     * 
     * @param Motion
     *     The Motion
     */
    public void setMotion(String Motion) {
        this.Motion = Motion;
    }

    /**
     * 
     * @return
     *     The Horn
     */
    public String getHorn() {
        return Horn;
    }

    /**
     * 
     * @param Horn
     *     The Horn
     */
    public void setHorn(String Horn) {
        this.Horn = Horn;
    }

    /**
     * 
     * @return
     *     The Direction
     */
    public String getDirection() {
        return Direction;
    }

    /**
     * 
     * @param Direction
     *     The Direction
     */
    public void setDirection(String Direction) {
        this.Direction = Direction;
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
