/*
 * Carries a single driving-license record for display: the real and edited names, the license
 * photo, the vehicle model, the VIN with its brand code, and two int flags. It has the same fields
 * as the list-entry view data except for the vehicle model name. Unlike that type, it implements
 * Serializable.
 */
package com.welreria.benefits.rwapp.bean.vo;

import java.io.Serializable;

/**
  *@ClassName RWBenefitsDrivingLicenseViewData
 **/
public class RWBenefitsDrivingLicenseViewData implements Serializable {

    /**
     * Every field is a String or a primitive int, so default Java serialization writes the whole
     * object with no extra setup.
     */
    private String realName;// 真实姓名
    private String editRealName;//编辑姓名
    private String drivingLicensePhoto;// 行驶证照片
    private String vehicleModel;// 车型
    private String vin;
    /**
     * matched and vinExistence are int flags whose codes are not defined here. Both read 0 until
     * set, so an unset flag cannot be told apart from a deliberate 0.
     */
    private int matched;
    private int vinExistence;// 车架号是否存在该车主名下
    private int brandCode;//品牌编码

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

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getMatched() {
        return matched;
    }

    public void setMatched(int matched) {
        this.matched = matched;
    }

    public int getVinExistence() {
        return vinExistence;
    }

    public void setVinExistence(int vinExistence) {
        this.vinExistence = vinExistence;
    }

    public int getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(int brandCode) {
        this.brandCode = brandCode;
    }

}
