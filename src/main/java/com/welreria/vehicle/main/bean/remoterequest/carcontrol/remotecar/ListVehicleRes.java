/*
 * Request body holding a vin and an integer control type. Its one constructor requires both, so
 * there is no no-argument form.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class ListVehicleRes extends BaseRequestBean {

    public ListVehicleRes(String vin, int controlType) {
        this.vin = vin;
        this.controlType = controlType;
    }
    public int controlType;

    public String vin;
}
