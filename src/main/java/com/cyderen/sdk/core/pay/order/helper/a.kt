package com.cyderen.sdk.core.pay.order.helper

/**
 * The order helper; b() hands out the one instance.
 */
class a private constructor() : IOrderHelper {

    @Volatile
    private var initFlag = false

    override fun initSdk(isDebug: Boolean) {
        initFlag = true
    }

    companion object {
        private val helper = a()

        @JvmStatic
        fun b(): IOrderHelper = helper
    }
}
