/*
 * Request body holding a public long id and a public vin, both required by its only constructor.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar;

import com.welreria.vehicle.base.BaseRequestBean;

public class SwitchVehicleRes extends BaseRequestBean {

    public SwitchVehicleRes(long id, String vin) {
        this.id = id;
        this.vin = vin;
    }

    public long id;
    public String vin;
}
