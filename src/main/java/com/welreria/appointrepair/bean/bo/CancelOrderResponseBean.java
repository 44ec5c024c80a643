package com.welreria.appointrepair.bean.bo;

/**
 * Reply of cancelOrder: the message to show in data.
 */
public class CancelOrderResponseBean {

    private String data;

    public String getData() {
        return data;
    }
}
