/*
 * Carries the inputs for a total-amount calculation, namely service items, labour costs and a
 * coupon service code, each as one public string that can be set directly or through its setter.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

public class MaintainCalTotalAmountReqBean extends BaseRequestBean {

    public String serviceItems;
    /**
     * Labour costs arrive as a string, so any number parsing happens outside this bean.
     */
    public String laborCosts;
    public String couponServiceCode;

    public String getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(String serviceItems) {
        this.serviceItems = serviceItems;
    }

    public String getLaborCosts() {
        return laborCosts;
    }

    public void setLaborCosts(String laborCosts) {
        this.laborCosts = laborCosts;
    }

    public String getCouponServiceCode() {
        return couponServiceCode;
    }

    public void setCouponServiceCode(String couponServiceCode) {
        this.couponServiceCode = couponServiceCode;
    }
}
