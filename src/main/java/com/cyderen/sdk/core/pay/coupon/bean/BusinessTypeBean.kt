/*
 * A coupon business type: a code with its name, both empty by default.
 */
package com.cyderen.sdk.core.pay.coupon.bean

/**
 * 优惠券业务类型
 */
class BusinessTypeBean {
    var businessCode: String = ""
    var businessName: String = ""

}
