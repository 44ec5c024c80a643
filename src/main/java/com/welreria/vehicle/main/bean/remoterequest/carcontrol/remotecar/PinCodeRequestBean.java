/*
 * Request body pairing a PIN with a vin, both private strings with plain accessors. Because the
 * PIN is held as text, leading zeros are kept.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class PinCodeRequestBean extends BaseRequestBean {

    /**
     * PIN码
     */
    private String pin;

    /**
     * 车辆识别号
     */
    private String vin;

    public String getPin() {
        return pin;
    }

    public String getVin() {
        return vin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
