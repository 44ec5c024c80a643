package com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * Asks for a one-time random code bound to this device (uuid).
 */
public class RandomRequestBean extends BaseRequestBean {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
