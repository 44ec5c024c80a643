/*
 * Holds the inputs of a labour-cost calculation request as plain strings with accessors, extending
 * BaseRequestBean; no field is checked or converted here.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

public class CalcLabourCostRequestBean extends BaseRequestBean {

    private String vin;
    private String vehicle_model;
    private String asc_code;
    /**
     * Several services travel as one string, so the caller must encode the list into it before
     * setting it.
     */
    private String serviceList;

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

    public String getAsc_code() {
        return asc_code;
    }

    public void setAsc_code(String asc_code) {
        this.asc_code = asc_code;
    }

    public String getServiceList() {
        return serviceList;
    }

    public void setServiceList(String serviceList) {
        this.serviceList = serviceList;
    }
}
