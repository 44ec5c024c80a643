/*
 * Extends BaseRequestBean with five strings set through setters. selectedTime is the only one with
 * a getter, so it is the one value a caller can read back from the bean.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

/**
 * Query of a dealer's free arrival times on one day. selectedTime (HH:mm) marks the slot already chosen.
 */
public class MaintainBookTimeRequestBean extends BaseRequestBean {

    private String dealer_code;
    /**
     * booking_date and dealer_code keep snake_case names, unlike modelName and selectedTime.
     */
    private String booking_date;
    private String selectedTime;
    private String action;
    private String modelName;

    public void setDealer_code(String dealer_code) {
        this.dealer_code = dealer_code;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
