/*
 * Unlike the response beans, this item is mutable. resId is a boxed Integer and may be null, and
 * check stays false until setCheck is called.
 */
package com.welreria.coupon.bean.bo;

/**
 * 退款原因列表的一项：原因文字的资源 id 与是否选中
 */
public class CouponRefundCauseItemBean {

    private Integer resId;
    private boolean check;

    public Integer getResId() {
        return resId;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
