/*
 * Request body holding an id code, mv_code, pin and vin. The constructor fills all four and the
 * setters replace them.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class PinCodeReq extends BaseRequestBean {
    private String id_code;//身份证号
    private String mv_code;
    private String pin;//PIN码
    private String vin;//车架号

    /**
     * Parameters run in the reverse of field order. All four are Strings, so a misordered call
     * still compiles.
     */
    public PinCodeReq(String vin, String pin, String mv_code, String id_code) {
        this.vin = vin;
        this.pin = pin;
        this.mv_code = mv_code;
        this.id_code = id_code;
    }

    public String getId_code() {
        return this.id_code;
    }

    public String getMv_code() {
        return this.mv_code;
    }

    public String getPin() {
        return this.pin;
    }

    public String getVin() {
        return this.vin;
    }

    public void setId_code(String id_code) {
        this.id_code = id_code;
    }

    public void setMv_code(String mv_code) {
        this.mv_code = mv_code;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
