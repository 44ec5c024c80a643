/*
 * Adds one int, partsId, to BaseRequestBean; if it is never set it reads 0, not null.
 */
package com.welreria.appointrepair.bean.dto;

import com.welreria.appointrepair.base.BaseRequestBean;

public class BadDescRequestBean extends BaseRequestBean {

    private int partsId;

    public int getPartsId() {
        return partsId;
    }

    public void setPartsId(int partsId) {
        this.partsId = partsId;
    }
}
