package com.welreria.login.bean.dto;

/**
 * Body of user/1.0/mobileDulpCheckV2: is this mobile number registered.
 */
public class CheckIsDulpRequest {

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
