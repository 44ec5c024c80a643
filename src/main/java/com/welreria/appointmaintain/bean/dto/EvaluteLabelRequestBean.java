package com.welreria.appointmaintain.bean.dto;

import com.welreria.appointmaintain.base.BaseRequestBean;

/**
 * Order number and evaluation type, for the label, questionnaire and evaluation detail calls.
 */
public class EvaluteLabelRequestBean extends BaseRequestBean {

    private String orderNo;
    private String type;

    public EvaluteLabelRequestBean(String orderNo, String type) {
        this.orderNo = orderNo;
        this.type = type;
    }
}
