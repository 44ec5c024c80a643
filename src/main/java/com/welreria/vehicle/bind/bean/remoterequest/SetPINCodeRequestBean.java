/*
 * Request body holding id code, real name, pin, mv_code, vin and mobile, each null until set
 * through its own setter.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class SetPINCodeRequestBean extends BaseRequestBean {
    private String id_code;
    private String real_name;
    /**
     * pin is kept as a String, so its characters, including any leading zeros, are stored exactly
     * as given.
     */
    private String pin;
    private String mv_code;
    private String vin;

    public String getId_code() {
        return this.id_code;
    }

    public String getReal_name() {
        return this.real_name;
    }

    public String getPin() {
        return this.pin;
    }

    public String getMv_code() {
        return this.mv_code;
    }

    public String getVin() {
        return this.vin;
    }

    public String getMobile() {
        return this.mobile;
    }

    /**
     * mobile is declared below its getter. Java resolves fields regardless of position, so
     * getMobile still returns it.
     */
    private String mobile;

    public void setId_code(String id_code) {
        this.id_code = id_code;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setMv_code(String mv_code) {
        this.mv_code = mv_code;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
