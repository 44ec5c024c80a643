/*
 * Holds one orderNo, set only through the constructor; the class exposes no getter or setter for
 * it.
 */
package com.welreria.appointrepair.bean.dto;

import com.welreria.appointrepair.base.BaseRequestBean;

public class OrderDetailRequestBean extends BaseRequestBean {


    private String orderNo;

    public OrderDetailRequestBean(String orderNo) {
        this.orderNo = orderNo;
    }
}
