package com.welreria.vehicle.base;

import java.io.Serializable;

/**
 * Common part of every vehicle request: the user token. VehicleBasicDataManager fills it from the
 * cache when the caller left it empty, then sends the whole bean as the "data" field.
 */
public class BaseRequestBean implements IKeepBean, Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
