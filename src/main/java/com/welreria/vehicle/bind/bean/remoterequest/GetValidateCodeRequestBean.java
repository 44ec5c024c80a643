/*
 * Request body holding a mobile number, captcha id and validate string, trick and an operation
 * type. All are null until their setters run.
 */
package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

public class GetValidateCodeRequestBean extends BaseRequestBean {
    private String captchaId;
    private String neCaptchaValidate;
    private String mobile;
    private String trick;
    /**
     * oper_type and operType are two separate fields, each with its own accessors. Setting one
     * leaves the other unchanged.
     */
    private String oper_type;
    private String operType;

    public String getCaptchaId() {
        return captchaId;
    }

    public String getNeCaptchaValidate() {
        return neCaptchaValidate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTrick() {
        return trick;
    }

    public String getOperType() {
        return operType;
    }

    public String getOper_type() {
        return oper_type;
    }

    /**
     * The parameter capId is stored as captchaId.
     */
    public void setCaptchaId(String capId) {
        this.captchaId = capId;
    }

    public void setNeCaptchaValidate(String validate) {
        this.neCaptchaValidate = validate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTrick(String trick) {
        this.trick = trick;
    }

    public void setOperType(String type) {
        this.operType = type;
    }

    public void setOper_type(String operType) {
        this.oper_type = operType;
    }

    @Override
    public String toString() {
        return "GetValidateCodeReq{" +
                "mobile='" + mobile + '\'' +
                ", oper_type='" + oper_type + '\'' +
                '}';
    }
}
