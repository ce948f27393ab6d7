package com.valvino.android.startechnologytracking.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Registration data for one vehicle, read by getRegistrationDetails. All values are Strings, and
 * any key absent from the reply leaves its field null.
 */
public class RegistrationDetails {

    @SerializedName("RegistrationNo")
    @Expose
    private String RegistrationNo;
    @SerializedName("Model")
    @Expose
    private String Model;
    @SerializedName("EngineNo")
    @Expose
    private String EngineNo;
    /**
     * The key is spelled "ChesisNo" here and in the getter and setter. It must stay exactly as the
     * server sends it, or the field will stay null without any error.
     */
    @SerializedName("ChesisNo")
    @Expose
    private String ChesisNo;
    @SerializedName("OwnerName")
    @Expose
    private String OwnerName;
    @SerializedName("Make")
    @Expose
    private String Make;
    /**
     * Same status key as the other replies.
     */
    @SerializedName("flag")
    @Expose
    private String flag;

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
     *     The Model
     */
    public String getModel() {
        return Model;
    }

    /**
     * 
     * @param Model
     *     The Model
     */
    public void setModel(String Model) {
        this.Model = Model;
    }

    /**
     * 
     * @return
     *     The EngineNo
     */
    public String getEngineNo() {
        return EngineNo;
    }

    /**
     * 
     * @param EngineNo
     *     The EngineNo
     */
    public void setEngineNo(String EngineNo) {
        this.EngineNo = EngineNo;
    }

    /**
     * 
     * @return
     *     The ChesisNo
     */
    public String getChesisNo() {
        return ChesisNo;
    }

    /**
     * 
     * @param ChesisNo
     *     The ChesisNo
     */
    public void setChesisNo(String ChesisNo) {
        this.ChesisNo = ChesisNo;
    }

    /**
     * 
     * @return
     *     The OwnerName
     */
    public String getOwnerName() {
        return OwnerName;
    }

    /**
     * 
     * @param OwnerName
     *     The OwnerName
     */
    public void setOwnerName(String OwnerName) {
        this.OwnerName = OwnerName;
    }

    /**
     * 
     * @return
     *     The Make
     */
    public String getMake() {
        return Make;
    }

    /**
     * 
     * @param Make
     *     The Make
     */
    public void setMake(String Make) {
        this.Make = Make;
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
