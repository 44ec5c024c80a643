/*
 * Carries a repair time request with three plain string fields for the selected time, ascCode and
 * subscribe date, plus their accessors, extending BaseRequestBean.
 */
package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

public class RepairTimeRequestBean extends BaseRequestBean {

    private String selectedTime;
    private String ascCode;
    /**
     * The date is a string, so its format is whatever the caller writes into it.
     */
    private String subscribeDate;

    public String getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    public String getAscCode() {
        return ascCode;
    }

    public void setAscCode(String ascCode) {
        this.ascCode = ascCode;
    }

    public String getSubscribeDate() {
        return subscribeDate;
    }

    public void setSubscribeDate(String subscribeDate) {
        this.subscribeDate = subscribeDate;
    }
}
