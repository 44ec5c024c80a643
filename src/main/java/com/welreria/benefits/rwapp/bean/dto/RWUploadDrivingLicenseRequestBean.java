/*
 * Carries a license photo, VIN, edited name, brand code and vehicle model for an upload request.
 * The five-argument constructor sets them all, and the setters can change each one afterwards.
 */
package com.welreria.benefits.rwapp.bean.dto;

/**
 * 资益模块：资益：上传驾驶证照片
 * Param
 */
public class RWUploadDrivingLicenseRequestBean {

    private String drivingLicensePhoto;//行驶证照片
    private String vin;//车架号
    private String editRealName;//编辑姓名
    /**
     * Brand code is a primitive int here, but the save-card-rule request holds it as a String.
     * Moving the value between the two beans needs a conversion.
     */
    private int brandCode;//车型品牌编码
    private String vehicleModel;//车型

    /**
     * The brand code comes fourth, between the edited name and the vehicle model. Positional
     * arguments must follow this order, or Strings will land in the wrong fields.
     */
    public RWUploadDrivingLicenseRequestBean(String drivingLicensePhoto, String vin, String editRealName,int brandCode, String vehicleModel) {
        this.drivingLicensePhoto = drivingLicensePhoto;
        this.vin = vin;
        this.editRealName = editRealName;
        this.brandCode = brandCode;
        this.vehicleModel = vehicleModel;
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

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(int brandCode) {
        this.brandCode = brandCode;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }
}
