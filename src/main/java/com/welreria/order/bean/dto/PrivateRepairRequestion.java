/*
 * Request payload keyed by uoId. The two-argument constructor also sets isComment, which the
 * one-argument constructor leaves null.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;

/**
 * 包修包换订单
 */

public class PrivateRepairRequestion extends OrderBaseRequestBean{
    private String uoId;
    private String isComment;

    public PrivateRepairRequestion(String uoId) {
        this.uoId = uoId;
    }
    public PrivateRepairRequestion(String uoId, String isComment) {
        this.uoId = uoId;
        this.isComment = isComment;
    }
}
