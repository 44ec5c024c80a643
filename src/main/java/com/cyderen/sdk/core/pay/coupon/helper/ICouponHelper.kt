package com.cyderen.sdk.core.pay.coupon.helper

/**
 * The coupon part of the pay SDK.
 */
interface ICouponHelper {

    fun initSdk(isDebug: Boolean)
}
