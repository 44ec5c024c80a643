package com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * A request about one car, e.g. vehicle/1.0/getFuncByVin.
 */
public class CommonRequestBean extends BaseRequestBean {

    private String vin;

    public void setVin(String vin) {
        this.vin = vin;
    }
}
