/*
 * Carries the four cancel-order fields that OrderDetailActivity.cancelOrder fills before posting:
 * the cached user id, the screen's vin and order id, and a fixed terminal type. It adds only
 * getters and setters on top of BaseRequestBean.
 */
package com.welreria.vehicle.dataflow.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class CancelOrderRequestBean extends BaseRequestBean {
    private String userId;
    private String vin;
    private String uoId;
    private String terminalType;


    public String getTerminalType() {
        return terminalType;
    }

    public String getUoId() {
        return uoId;
    }

    public String getUserId() {
        return userId;
    }

    public String getVin() {
        return vin;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setUoId(String uoId) {
        this.uoId = uoId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
