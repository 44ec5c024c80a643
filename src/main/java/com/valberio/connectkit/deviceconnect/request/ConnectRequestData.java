/*
 * Plain holder for connect request values with a getter and setter per field.
 * DeviceConnectManager.requestConnect fills only the VIN and wraps it in a BaseConnectRequest.
 */
package com.valberio.connectkit.deviceconnect.request;

public class ConnectRequestData {

    /**
     * Every field stays null until its setter is called; none has a default.
     */
    private String mac;
    private String name;
    private String version;
    private String vin;
    private String account;
    private String phone;
    private String signature;
    /**
     * A Boolean object rather than a primitive, so an unset owner flag reads as null instead of
     * false.
     */
    private Boolean isCarOwner;

    public String getAccount() {
        return account;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignature() {
        return signature;
    }

    public String getVersion() {
        return version;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Can return null when setCarOwner was never called, so unboxing the result into a boolean
     * would throw.
     */
    public Boolean isCarOwner() {
        return isCarOwner;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCarOwner(Boolean carOwner) {
        isCarOwner = carOwner;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
