/*
 * A request pairing two PickOrderParams objects, one for the take leg and one for the send leg.
 * Both use the same type and, according to the sample, the same keys.
 */
package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

public class PickOrderRequestBean extends BaseRequestBean {


    /**
     * takeParams : {"maintenanceBookingOrderId":"","userName":"","mobile":"","couponCode":"","dealerCode":"","takePhoneNo":"","takeAddrId":"","takeTime":""}
     * sendParams : {"maintenanceBookingOrderId":"","userName":"","mobile":"","couponCode":"","dealerCode":"","takePhoneNo":"","takeAddrId":"","takeTime":""}
     */

    private PickOrderParams takeParams;
    /**
     * Either leg can stay null when only one is set, because the accessors do no checking.
     */
    private PickOrderParams sendParams;


    public PickOrderParams getTakeParams() {
        return takeParams;
    }

    public void setTakeParams(PickOrderParams takeParams) {
        this.takeParams = takeParams;
    }

    public PickOrderParams getSendParams() {
        return sendParams;
    }

    public void setSendParams(PickOrderParams sendParams) {
        this.sendParams = sendParams;
    }
}
