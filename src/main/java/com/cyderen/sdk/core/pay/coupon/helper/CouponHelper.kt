package com.cyderen.sdk.core.pay.coupon.helper

/**
 * The coupon helper; getInstance() hands out the one instance.
 */
class CouponHelper private constructor() : ICouponHelper {

    @Volatile
    private var initFlag = false

    override fun initSdk(isDebug: Boolean) {
        initFlag = true
    }

    companion object {
        private val helper = CouponHelper()

        @JvmStatic
        fun getInstance(): ICouponHelper = helper
    }
}
