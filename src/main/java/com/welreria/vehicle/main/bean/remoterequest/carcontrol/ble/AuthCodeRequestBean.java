/*
 * Holds the fields for an auth code request: captcha id and validation value, VIN, mobile number
 * and an operation type, all set one by one through setters.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.ble;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * @Description : 远控蓝牙验证码请求
 */
public class AuthCodeRequestBean extends BaseRequestBean {

    private String captchaId;
    private String neCaptchaValidate;
    private String vin;
    private String mobile;
    /**
     * The operation field is named oper_type here, while ValidateVCodeRequestBean uses
     * operation_type. Every field stays null until its setter is called.
     */
    private String oper_type;

    public String getCaptchaId() {
        return captchaId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNeCaptchaValidate() {
        return neCaptchaValidate;
    }

    public String getOper_type() {
        return oper_type;
    }

    public String getVin() {
        return vin;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeCaptchaValidate(String neCaptchaValidate) {
        this.neCaptchaValidate = neCaptchaValidate;
    }

    public void setOper_type(String oper_type) {
        this.oper_type = oper_type;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
