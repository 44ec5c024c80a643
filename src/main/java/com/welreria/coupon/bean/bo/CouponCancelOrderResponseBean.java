/*
 * Reply type of cancelCouponOrder, binding the base response's data to a Boolean.
 */
package com.welreria.coupon.bean.bo;

import com.welreria.coupon.bean.bo.base.CouponBaseResponseBean;

public class CouponCancelOrderResponseBean extends CouponBaseResponseBean<Boolean> {
    public CouponCancelOrderResponseBean() {

    }
}
