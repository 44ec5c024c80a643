/*
 * Pairs a vehicle VIN with its trial status, both held as raw strings and set without validation.
 */
package com.cyderen.sdk.audioclone.bean;

import java.io.Serializable;

/**
 * 车辆VIN码及状态信息
 */
public class VinStatusBean implements Serializable {
    private static final long serialVersionUID = -6424650951786850006L;

    // 正式VIN码
    private String vin;

    /**
     * 状态
     * PROBATION：试用期未过期且试用未开始，
     * IN USE：试用期未过期且已开始试用，
     * EXPIRED：试用期已过期
     */
    private String status;

    /**
     * Returns the status text as stored; it is not converted to any enum here, so checks must
     * compare strings.
     */
    public String getStatus() {
        return status;
    }

    public String getVin() {
        return vin;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
