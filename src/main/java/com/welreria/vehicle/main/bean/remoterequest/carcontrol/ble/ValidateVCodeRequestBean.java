/*
 * Holds the mobile number, operation type, code and VIN for checking a code, each null until its
 * setter is called.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.ble;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * @Description : 远控蓝牙验证码校验
 */
public class ValidateVCodeRequestBean extends BaseRequestBean {

    private String mobile;
    /**
     * Named operation_type, not oper_type as in AuthCodeRequestBean, so the two beans carry the
     * operation under different field names.
     */
    private String operation_type;
    private String vcode;
    private String vin;

    public String getMobile() {
        return mobile;
    }

    public String getOperation_type() {
        return operation_type;
    }

    public String getVcode() {
        return vcode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOperation_type(String operation_type) {
        this.operation_type = operation_type;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
