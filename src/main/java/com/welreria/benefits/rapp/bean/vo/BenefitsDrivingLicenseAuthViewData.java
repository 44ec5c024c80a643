/*
 * Holds driving-license authentication data for the view layer with camel-case names and a String
 * card number. The response bean uses underscore names and an Object card number, so a caller
 * copying between them must convert that value. It implements Serializable, which for Java
 * serialization needs every field to be serializable too; each field here is a String or an int.
 */
package com.welreria.benefits.rapp.bean.vo;

import java.io.Serializable;

public class BenefitsDrivingLicenseAuthViewData implements Serializable {

    private String vin;
    private String realName;
    private String editRealName;
    private String drivingLicensePhoto;
    private String userId;
    private int matched;
    private int downpayment; //尾款
    /**
     * A String, unlike the Object payment_card_no in the response bean.
     */
    private String paymentCardNo;
    private int vinExistence;
    /**
     * Unlike the other fields this one has package access, and it is spelled vehicleMode rather
     * than vehicleModel.
     */
    String vehicleMode;

    public int getVinExistence() {
        return vinExistence;
    }

    public void setVinExistence(int vinExistence) {
        this.vinExistence = vinExistence;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEditRealName() {
        return editRealName;
    }

    public void setEditRealName(String editRealName) {
        this.editRealName = editRealName;
    }

    public String getDrivingLicensePhoto() {
        return drivingLicensePhoto;
    }

    public void setDrivingLicensePhoto(String drivingLicensePhoto) {
        this.drivingLicensePhoto = drivingLicensePhoto;
    }

    public int getMatched() {
        return matched;
    }

    public void setMatched(int matched) {
        this.matched = matched;
    }

    public int getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(int downpayment) {
        this.downpayment = downpayment;
    }

    public String getPaymentCardNo() {
        return paymentCardNo;
    }

    public void setPaymentCardNo(String paymentCardNo) {
        this.paymentCardNo = paymentCardNo;
    }

    public String getVehicleMode() {
        return vehicleMode;
    }

    public void setVehicleMode(String vehicleMode) {
        this.vehicleMode = vehicleMode;
    }
}
