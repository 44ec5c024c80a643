/*
 * Names the order as edOrderCode, along with a type string and a token, for getDriverPosition; all
 * three are stored without checks.
 */
package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

/**
 * Body of getDriverPosition.
 */
public class PickupMapPathRequestBean extends BaseRequestBean {

    private String edOrderCode;
    private String type;
    private String token;

    public void setEdOrderCode(String edOrderCode) {
        this.edOrderCode = edOrderCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
