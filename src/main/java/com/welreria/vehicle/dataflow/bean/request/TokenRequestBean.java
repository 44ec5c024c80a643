package com.welreria.vehicle.dataflow.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * A request that names only the car, beside the user's token (e.g. profile/1.0/summary).
 */
public class TokenRequestBean extends BaseRequestBean {

    private String vin;

    public TokenRequestBean(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
