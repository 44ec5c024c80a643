/*
 * Carries the paging of a coupon-centre list request. Both ints default to 0 when unset, and
 * neither setter checks its range.
 */
package com.welreria.coupon.bean.dto;

import com.welreria.coupon.bean.dto.base.CouponBaseRequestBean;

/**
 * 领券中心列表请求实体
 */
public class CouponCenterListRequestBean extends CouponBaseRequestBean {

    private int pageNo;
    private int pageSize;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
