/*
 * Adds one int, descId, to BaseRequestBean; if setDescId is never called the value held is 0.
 */
package com.welreria.appointrepair.bean.dto;

import com.welreria.appointrepair.base.BaseRequestBean;

public class BadPartRequestBean extends BaseRequestBean {

    private int descId;

    public int getDescId() {
        return descId;
    }

    public void setDescId(int descId) {
        this.descId = descId;
    }
}
