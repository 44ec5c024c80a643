/*
 * Adds orderNo and type to BaseRequestBean; both are set by the constructor and, being public, can
 * be overwritten directly afterwards.
 */
package com.welreria.appointrepair.bean.dto;

import com.welreria.appointrepair.base.BaseRequestBean;

public class CommentLabelRequestBean extends BaseRequestBean {

    public CommentLabelRequestBean(String orderNo, String type) {
        this.orderNo = orderNo;
        this.type = type;
    }

    public String orderNo;
    public String type;
}
