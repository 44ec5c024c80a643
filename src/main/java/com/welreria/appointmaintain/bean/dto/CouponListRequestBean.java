/*
 * Carries a coupon list request: the constructor sets the user id, while the service item stays
 * null until setServiceItem is called.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

public class CouponListRequestBean extends BaseRequestBean {

    private String uId;

    private String serviceItem;

    public String getServiceItem() {
        return serviceItem;
    }

    public void setServiceItem(String serviceItem) {
        this.serviceItem = serviceItem;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * This is the only constructor, so every instance starts with a user id, which may still be
     * null if null is passed.
     */
    public CouponListRequestBean(String uId) {
        this.uId = uId;
    }
}
