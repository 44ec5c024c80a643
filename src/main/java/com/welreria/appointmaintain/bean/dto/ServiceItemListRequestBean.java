/*
 * Carries a service item list request with the VIN, vehicle model and mileage as strings plus a
 * brand type, each exposed through a getter and setter.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

public class ServiceItemListRequestBean extends BaseRequestBean {

    private String vin;
    private String vehicle_model;
    private String mileage;
    /**
     * Defaults to "1", so a request built without calling setBrandType still carries that value;
     * call the setter to use another brand type.
     */
    private String brandType = "1";

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicle_model() {
        return vehicle_model;
    }

    public void setVehicle_model(String vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }
}
