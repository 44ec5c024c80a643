package com.welreria.vehicle.bind.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * Request of user/1.0/checkRelieve: whether the car may be unbound now.
 */
public class VehicleUnBindCheckRequest extends BaseRequestBean {

    private String vin;

    public VehicleUnBindCheckRequest(String vin) {
        this.vin = vin;
    }
}
