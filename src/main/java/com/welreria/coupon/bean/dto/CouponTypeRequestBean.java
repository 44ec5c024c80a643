/*
 * Request body whose single field, businessType, starts empty and has no accessors.
 */
package com.welreria.coupon.bean.dto;

import com.welreria.coupon.bean.dto.base.CouponBaseRequestBean;

/**
 * <pre>
 *     desc   : 更新优惠券状态实体
 * </pre>
 */

public class CouponTypeRequestBean extends CouponBaseRequestBean {

    private String businessType = "";

}
