/*
 * Holds the app account, VIN and vehicle model for a benefits request through plain getters and
 * setters, and is serializable through BaseRequestBean.
 */
package com.welreria.benefits.rapp.bean.dto;

public class BenefitsMasterRequestBean extends BaseRequestBean {

    /**
     * These fields have package access, so classes in this package can read and write them without
     * the accessors.
     */
    String appAccount;               //App Account   app 账号
    String vin;                     //VIN   车架号
    String vehicleMode;             // 车型

    public String getAppAccount() {
        return appAccount;
    }

    public void setAppAccount(String appAccount) {
        this.appAccount = appAccount;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleMode() {
        return vehicleMode;
    }

    public void setVehicleMode(String vehicleMode) {
        this.vehicleMode = vehicleMode;
    }
}
