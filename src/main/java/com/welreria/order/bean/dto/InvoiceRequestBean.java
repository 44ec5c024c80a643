/*
 * Request payload that carries one uoId. The value is given at construction and can later be read
 * or replaced through its getter and setter.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;

/**
 * @desc 发票
 */

public class InvoiceRequestBean extends OrderBaseRequestBean {
    private String uoId;

    public String getUoId() {
        return uoId;
    }

    public void setUoId(String uoId) {
        this.uoId = uoId;
    }

    public InvoiceRequestBean(String uoId) {
        super();
        this.uoId = uoId;
    }
}
