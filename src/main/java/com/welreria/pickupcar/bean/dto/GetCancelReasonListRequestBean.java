/*
 * A request carrying one int, cancelType, alongside BaseRequestBean's fields; it is 0 until
 * setCancelType is called.
 */
package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

/**
 * 取消原因请求参数实体类
 */

public class GetCancelReasonListRequestBean extends BaseRequestBean{

    private int cancelType;

    public int getCancelType() {
        return cancelType;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }
}
