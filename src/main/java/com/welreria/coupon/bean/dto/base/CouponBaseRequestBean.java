package com.welreria.coupon.bean.dto.base;

import java.io.Serializable;

/**
 * 请求体基类
 */
public class CouponBaseRequestBean implements Serializable {

}
