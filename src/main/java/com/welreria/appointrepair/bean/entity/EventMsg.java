package com.welreria.appointrepair.bean.entity;

/**
 * EventBus message between the repair pages, e.g. "event_service_refresh_order_detail".
 */
public class EventMsg {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public EventMsg(String msg) {
        this.msg = msg;
    }
}
