package com.welreria.vehicle.main.bean.remoterequest.lovecar;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * Binding request with scode and VIN; both start null and the setters accept null.
 */
public class BindVehicleNewRequestBean extends BaseRequestBean {


    private String scode;

    /**
     * 车辆识别号
     */
    private String vin;

    /**
     * When the scanned code was made (from the code), for the server's expiry check.
     */
    private String timestamp;

    public String getScode() {
        return scode;
    }

    public String getVin() {
        return vin;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
