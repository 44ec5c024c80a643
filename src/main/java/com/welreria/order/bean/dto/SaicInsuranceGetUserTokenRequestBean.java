/*
 * Carries only userNo, set through its one setter, and it stays null if never set.
 */
package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;

/**
 * @desc 保险 code 换取 token
 */
public class SaicInsuranceGetUserTokenRequestBean extends OrderBaseRequestBean {

    private String userNo;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
