/*
 * Request payload that pairs a uoId with a mail address. The constructor sets both, and each can
 * later be read or replaced through its getter and setter, with no checks on either value.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;

public class SendEmailRequestBean extends OrderBaseRequestBean{
    private String uoId;
    private String mailAddress;

    public SendEmailRequestBean(String uoId, String mailAddress) {
        this.uoId = uoId;
        this.mailAddress = mailAddress;
    }

    public String getUoId() {
        return uoId;
    }

    public void setUoId(String uoId) {
        this.uoId = uoId;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }
}
