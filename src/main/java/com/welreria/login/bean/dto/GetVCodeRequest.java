/*
 * Collects a mobile number and a validate token for a code request, with captchaId prefilled.
 */
package com.welreria.login.bean.dto;

import com.welreria.login.constants.Constants;

public class GetVCodeRequest {

    /**
     * Initialised at construction from a shared constant, so callers need not set it; setCaptchaId
     * overrides it per instance.
     */
    private String captchaId = Constants.WANG_YI_NO_SENSE_CAPTCHA_ID;

    private String mobilePhone;
    private String NECaptchaValidate;

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getNECaptchaValidate() {
        return NECaptchaValidate;
    }

    public void setNECaptchaValidate(String NECaptchaValidate) {
        this.NECaptchaValidate = NECaptchaValidate;
    }
}
