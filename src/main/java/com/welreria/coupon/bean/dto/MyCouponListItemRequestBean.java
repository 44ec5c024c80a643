/*
 * Carries the filter and paging of the user's coupon-list request. Only setters are declared.
 * status, pageNo and pageSize default to 0 and are not range-checked, while itemCode and platform
 * stay null when unset.
 */
package com.welreria.coupon.bean.dto;

import com.welreria.coupon.bean.dto.base.CouponBaseRequestBean;

/**
 * 我的优惠券列表请求实体
 */
public class MyCouponListItemRequestBean extends CouponBaseRequestBean {

    private int status;
    private String itemCode;
    private String platform;
    private int pageNo;
    private int pageSize;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
