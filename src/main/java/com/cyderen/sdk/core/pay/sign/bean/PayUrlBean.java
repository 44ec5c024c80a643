package com.cyderen.sdk.core.pay.sign.bean;

/**
 * The cashier address of a pay order.
 */
public class PayUrlBean {

    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
