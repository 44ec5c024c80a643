/*
 * Request body with one public vin field, which stays null until the caller assigns it.
 */
package com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo;

import com.welreria.vehicle.base.BaseRequestBean;

public class VehicleWeatherTipsRequest extends BaseRequestBean {

    public String vin;
}
