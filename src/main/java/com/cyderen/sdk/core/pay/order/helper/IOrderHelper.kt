package com.cyderen.sdk.core.pay.order.helper

/**
 * The order part of the pay SDK.
 */
interface IOrderHelper {

    fun initSdk(isDebug: Boolean)
}
