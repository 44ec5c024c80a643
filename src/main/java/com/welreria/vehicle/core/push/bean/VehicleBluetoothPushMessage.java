/*
 * Data holder that extends VehiclePushMessage. It carries a VIN, a brand code, a mobile phone
 * number, an int privilege and a validity window given as start and end time strings. Each field
 * has a plain getter and setter, and none of them checks its input.
 */
package com.welreria.vehicle.core.push.bean;

import com.welreria.vehicle.core.push.VehiclePushMessage;

public class VehicleBluetoothPushMessage extends VehiclePushMessage {
    /**
     * vin
     */
    private String vin;

    /**
     * brandCode
     */
    private String brandCode;

    /**
     * 手机号
     */
    private String mobile_phone;

    /**
     * 车控权限
     */
    private int privilege = -1;
    /**
     * 有效开始时间
     */
    private String valid_start_time;
    /**
     * 有效结束时间
     */
    private String valid_end_time;

    public String getBrandCode() {
        return brandCode;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    /**
     * Returns -1 if setPrivilege was never called, because the field starts at -1; any int passed
     * to setPrivilege is stored unchanged.
     */
    public int getPrivilege() {
        return privilege;
    }

    /**
     * The validity times stay as the strings supplied; nothing here parses them or checks that the
     * start comes before the end.
     */
    public String getValid_end_time() {
        return valid_end_time;
    }

    public String getValid_start_time() {
        return valid_start_time;
    }

    public String getVin() {
        return vin;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public void setValid_end_time(String valid_end_time) {
        this.valid_end_time = valid_end_time;
    }

    public void setValid_start_time(String valid_start_time) {
        this.valid_start_time = valid_start_time;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
