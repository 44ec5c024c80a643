/*
 * One maintenance history row: record id, service time, mileage, cost, service item strings, and
 * the ascShortName and ascFullName. Every field except ascFullName has a getter; ascFullName can
 * only be set.
 */
package com.welreria.appointmaintain.bean.vo;

import java.util.List;

public class MaintenanceSaicHistoryesViewData {

    private String ascFullName;
    private String id;
    private String serviceTime;
    /**
     * Only the cost is numeric; mileage and time are kept as text exactly as set.
     */
    private double serviceCost;
    private List<String> serviceItems;
    private String mileage;
    private String ascShortName;

    public void setAscFullName(String ascFullName) {
        this.ascFullName = ascFullName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public double getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(double serviceCost) {
        this.serviceCost = serviceCost;
    }

    public List<String> getServiceItems() {
        return serviceItems;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getServiceItems.
     */
    public void setServiceItems(List<String> serviceItems) {
        this.serviceItems = serviceItems;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getAscShortName() {
        return ascShortName;
    }

    public void setAscShortName(String ascShortName) {
        this.ascShortName = ascShortName;
    }
}
