/*
 * Holds one driving-information entry for display: the owner's real name and an edited name, the
 * license photo, the VIN and two int flags, the brand code, and both the vehicle model code and
 * its display name. No constructor is declared, so the entry is filled through setters. String
 * fields read null and int fields read 0 until they are set.
 */
package com.welreria.benefits.rwapp.bean.vo;

public class RWBenefitsDrivingInfoListViewData {

    private String realName;// 真实姓名
    /**
     * Kept apart from realName, so the stored name and the edited name can both be carried. It
     * uses the same field name as the upload request bean.
     */
    private String editRealName;
    private String drivingLicensePhoto;// 行驶证照片
    /**
     * vinExistence is an int rather than a boolean, so this class does not limit it to two values.
     * It reads 0 when it has never been set.
     */
    private int vinExistence;// 车架号是否存在该车主名下
    private int brandCode;//品牌编码
    private String vin;
    private String vehicleModel;// 车型
    /**
     * This class never derives vehicleModelName from vehicleModel, so the producer must set both.
     */
    private String vehicleModelName;// 车型名称
    /**
     * matched is an int flag whose values are not defined in this class. An unset instance reports
     * 0, the same as an explicit 0.
     */
    private int matched;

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

    public int getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(int brandCode) {
        this.brandCode = brandCode;
    }

    public int getVinExistence() {
        return vinExistence;
    }

    public void setVinExistence(int vinExistence) {
        this.vinExistence = vinExistence;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public int getMatched() {
        return matched;
    }

    public void setMatched(int matched) {
        this.matched = matched;
    }
}
