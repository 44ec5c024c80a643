/*
 * Request body for editing one maintenance record, filled only through its setters. All five
 * values are strings. There are no getters, so nothing in this class reads the fields back.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

/**
 * Edit of a maintenance record; serviceItems is the JSON array of the project ids.
 */
public class UpdateRecordRequestBean extends BaseRequestBean {

    /**
     * The id picks which record is changed; the other four fields carry its new values.
     */
    private String id;
    private String mileage;
    private String serviceTime;
    private String serviceCost;
    private String serviceItems;

    public void setId(String id) {
        this.id = id;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
    }

    public void setServiceItems(String serviceItems) {
        this.serviceItems = serviceItems;
    }
}
