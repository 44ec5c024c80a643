/*
 * Carries the vehicle VIN, real name, driving-license photo and vehicle model sent for a
 * driving-license authentication request, and is serializable through BaseRequestBean.
 */
package com.welreria.benefits.rapp.bean.dto;

import com.google.gson.annotations.SerializedName;

/**
 * 权益 - 司机证认证 request bean
 *
 */
public class BenefitsDrivingLicenseAuthRequestBean extends BaseRequestBean {

    private String vin; 
    
    /**
     * Gson reads and writes this field under the key real_name, so the Java field can be renamed
     * without changing the JSON key.
     */
    @SerializedName("real_name")
    private String realName;
    
    @SerializedName("driving_license_photo")
    private String drivingLicensePhoto;
    
    /**
     * Has no annotation, so Gson uses the field name vehicleModel as the key.
     */
    private String vehicleModel;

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

    public String getDrivingLicensePhoto() {
        return drivingLicensePhoto;
    }

    public void setDrivingLicensePhoto(String drivingLicensePhoto) {
        this.drivingLicensePhoto = drivingLicensePhoto;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }
}
