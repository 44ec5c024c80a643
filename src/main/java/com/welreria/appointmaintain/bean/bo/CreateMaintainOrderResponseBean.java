package com.welreria.appointmaintain.bean.bo;

/**
 * Reply of createMaintenanceOrder: the ids of the booking, the unified order and the payment.
 */
public class CreateMaintainOrderResponseBean {

    private String bookingOrderId;
    private String code;
    private String uomOrderId;
    private String payOrderId;

    public String getBookingOrderId() {
        return bookingOrderId;
    }

    public String getCode() {
        return code;
    }

    public String getUomOrderId() {
        return uomOrderId;
    }

    public String getPayOrderId() {
        return payOrderId;
    }
}
