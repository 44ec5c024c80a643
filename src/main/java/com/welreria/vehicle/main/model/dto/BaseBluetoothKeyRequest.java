package com.welreria.vehicle.main.model.dto;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * Common part of the Bluetooth key requests: the key's owner and car.
 */
public class BaseBluetoothKeyRequest extends BaseRequestBean {

    private String user_id;

    private String vin;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
