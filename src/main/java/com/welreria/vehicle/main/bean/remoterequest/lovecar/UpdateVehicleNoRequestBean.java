/*
 * Request body pairing a vehicle number with a vin. Both are private strings with plain accessors,
 * they stay null until set, and neither has its format checked.
 */
package com.welreria.vehicle.main.bean.remoterequest.lovecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class UpdateVehicleNoRequestBean extends BaseRequestBean {


    /**
     * 车牌号
     */
    private String vehicle_no;

    /**
     * 车辆识别号
     */
    private String vin;


    public String getVehicle_no() {
        return vehicle_no;
    }

    public String getVin() {
        return vin;
    }

    public void setVehicle_no(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
