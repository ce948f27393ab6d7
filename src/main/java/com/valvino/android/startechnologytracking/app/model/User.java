/*
 * Holds login credentials in public fields with matching getters and setters, so callers may use
 * either.
 */
package com.valvino.android.startechnologytracking.app.model;

public class User {

    public String appId;
    public String username;
    public String MAC_Address;
    public String password;

    /**
     * Parameter order is appId, username, MAC_Address, password. loginUser takes appId,
     * MAC_Address, username, password, so values must be matched field by field when copying
     * between them.
     */
    public User(String appId, String username, String MAC_Address, String password) {
        this.appId = appId;
        this.username = username;
        this.MAC_Address = MAC_Address;
        this.password = password;
    }

    /**
     * Leaves every field null until a setter or a direct assignment fills it.
     */
    public User() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMAC_Address() {
        return MAC_Address;
    }

    public void setMAC_Address(String MAC_Address) {
        this.MAC_Address = MAC_Address;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
