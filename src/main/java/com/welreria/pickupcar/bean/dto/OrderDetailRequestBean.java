/*
 * A request holding one order identifier in the field uoId, exposed through getOrderNo and
 * setOrderNo.
 */
package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

public class OrderDetailRequestBean extends BaseRequestBean {

    /**
     * uoId : 11
     */

    private String uoId;

    public String getOrderNo() {
        return uoId;
    }

    public void setOrderNo(String uoId) {
        this.uoId = uoId;
    }
}
