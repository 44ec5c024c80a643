/*
 * Result of creating a maintenance order: the booking, uomOrderId and pay order ids, plus a code.
 * Each id has a getter and a setter, but code can only be set, so nothing in this class reads it.
 */
package com.welreria.appointmaintain.bean.vo;

public class CreateMaintainOrderViewData {

    private String bookingOrderId;
    private String code;
    private String uomOrderId;
    private String payOrderId;

    public String getBookingOrderId() {
        return bookingOrderId;
    }

    public void setBookingOrderId(String bookingOrderId) {
        this.bookingOrderId = bookingOrderId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUomOrderId() {
        return uomOrderId;
    }

    public void setUomOrderId(String uomOrderId) {
        this.uomOrderId = uomOrderId;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }
}
