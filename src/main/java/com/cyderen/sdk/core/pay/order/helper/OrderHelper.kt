package com.cyderen.sdk.core.pay.order.helper

/**
 * The order helper; getInstance() hands out the one instance.
 */
class OrderHelper private constructor() : IOrderHelper {

    @Volatile
    private var initFlag = false

    override fun initSdk(isDebug: Boolean) {
        initFlag = true
    }

    companion object {
        private val helper = OrderHelper()

        @JvmStatic
        fun getInstance(): IOrderHelper = helper
    }
}
