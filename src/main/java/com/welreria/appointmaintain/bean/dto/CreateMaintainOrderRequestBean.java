/*
 * Carries an order-creation request made of a nested CreateOrder, holding the booking details,
 * amounts and item lists, plus the user id, VIN and a create_order string beside it. All fields
 * are public, so they can be read or written directly as well as through the accessors. Amounts in
 * CreateOrder are doubles while mileage and postage are strings, so callers format or parse those
 * themselves.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;
import com.welreria.appointmaintain.bean.bo.ServiceCostsBean;
import com.welreria.appointmaintain.bean.entity.MaintainPartEntity;

import java.util.List;

public class CreateMaintainOrderRequestBean extends BaseRequestBean {

    public CreateOrder order;
    public String userId;
    public String vin;
    /**
     * Kept as a string alongside the structured order field; nothing here keeps the two in step.
     */
    public String create_order;

    public CreateOrder getOrder() {
        return order;
    }

    public void setOrder(CreateOrder order) {
        this.order = order;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCreate_order() {
        return create_order;
    }

    public void setCreate_order(String create_order) {
        this.create_order = create_order;
    }

    /**
     * Static nested, so it can be built without an outer instance; unset doubles default to 0 and
     * unset lists to null.
     */
    public static class CreateOrder {

        public String dealerCode;
        public String brandCode;
        public String couponCode;
        public String tel;
        public String licenseNo;
        public String name;
        public String mileage;
        public String reservationDate;
        public String reservationPeriod;
        public String installType;
        public double laborCost;
        public String model;
        public String reservationServiceType;
        public String postage;
        public double totalAmount;
        public String reservationType;
        public String isVip;
        public double couponAmount;
        public double discount;
        public String payMethod;
        public double partsTotalAmount;
        public double actualTotalAmount;
        public List<ServiceCostsBean> serviceCostDtos;
        public List<MaintainPartEntity> reservationServiceItemDtos;

    }
}
