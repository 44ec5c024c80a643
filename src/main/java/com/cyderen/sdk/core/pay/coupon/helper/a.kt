package com.cyderen.sdk.core.pay.coupon.helper

/**
 * The coupon helper; b() hands out the one instance.
 */
class a private constructor() : ICouponHelper {

    @Volatile
    private var initFlag = false

    override fun initSdk(isDebug: Boolean) {
        initFlag = true
    }

    companion object {
        private val helper = a()

        @JvmStatic
        fun b(): ICouponHelper = helper
    }
}
