/*
 * Request body pairing a vin with coordinates held as a single geo string, so this class imposes
 * no format or separator on them.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class WeatherInfoRequestBean extends BaseRequestBean {

    /**
     * 经纬度
     */
    private String geo;

    /**
     * 车辆识别号
     */
    private String vin;


    public String getGeo() {
        return geo;
    }

    public String getVin() {
        return vin;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
