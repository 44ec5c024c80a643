/*
 * Carries one target temperature as a string on a vehicle command request; the constructor stores
 * it unchanged, with no parsing or range check.
 */
package com.welreria.vehicle.main.bean;

import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;

public class ACTempRequest  extends VehicleCommandRequest {

    private String target_temperature;



    public ACTempRequest(String target_temperature){
        this.target_temperature = target_temperature;
    }



    public String getTarget_temperature() {
        return target_temperature;
    }

    public void setTarget_temperature(String target_temperature) {
        this.target_temperature = target_temperature;
    }
}
