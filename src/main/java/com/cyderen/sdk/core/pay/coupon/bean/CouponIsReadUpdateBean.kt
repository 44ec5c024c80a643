/*
 * Wraps the Boolean result of a coupon read-state update; false by default.
 */
package com.cyderen.sdk.core.pay.coupon.bean

class CouponIsReadUpdateBean {
    var data: Boolean = false
}
