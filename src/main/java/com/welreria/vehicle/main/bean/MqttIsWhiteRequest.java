/*
 * Request holding a VIN and an app version, both fixed at construction since only getters are
 * provided.
 */
package com.welreria.vehicle.main.bean;

import com.welreria.vehicle.base.BaseRequestBean;

public class MqttIsWhiteRequest extends BaseRequestBean {

    private String vin;


    private String appVersion;

    public MqttIsWhiteRequest(String vin, String appVersion) {
        this.vin = vin;
        this.appVersion = appVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getVin() {
        return vin;
    }
}
