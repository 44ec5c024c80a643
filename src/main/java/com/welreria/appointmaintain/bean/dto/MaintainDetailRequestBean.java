/*
 * Carries a request for one maintenance booking's details, keyed by the booking order id given to
 * the only constructor and changeable later through the setter.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

public class MaintainDetailRequestBean extends BaseRequestBean {

    private String bookingOrderId;

    public MaintainDetailRequestBean(String bookingOrderId) {
        this.bookingOrderId = bookingOrderId;
    }

    public String getBookingOrderId() {
        return bookingOrderId;
    }

    public void setBookingOrderId(String bookingOrderId) {
        this.bookingOrderId = bookingOrderId;
    }
}
