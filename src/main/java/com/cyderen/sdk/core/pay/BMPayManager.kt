/*
 * Single entry point for the payment SDK's coupon, sign and order helpers, each returned from its
 * class's getInstance(); the static methods are callable from Java.
 */
package com.cyderen.sdk.core.pay

import com.cyderen.sdk.core.pay.coupon.helper.ICouponHelper
import com.cyderen.sdk.core.pay.coupon.helper.CouponHelper
import com.cyderen.sdk.core.pay.order.helper.IOrderHelper
import com.cyderen.sdk.core.pay.order.helper.OrderHelper
import com.cyderen.sdk.core.pay.sign.helper.ISignHelper
import com.cyderen.sdk.core.pay.sign.helper.SignHelper

class BMPayManager {

    companion object {

        @JvmStatic
        fun init(isDebug: Boolean) {
            // Each helper is initialised in turn (coupon, then sign, then order) with the same
            // debug flag.
            bindCouponHelper().initSdk(isDebug)
            bindSignHelper().initSdk(isDebug)
            bindOrderHelper().initSdk(isDebug)
        }


        @JvmStatic
        fun bindCouponHelper(): ICouponHelper {
            return CouponHelper.getInstance()
        }

        @JvmStatic
        fun bindSignHelper(): ISignHelper {
            return SignHelper.getInstance()
        }

        @JvmStatic
        fun bindOrderHelper(): IOrderHelper {
            return OrderHelper.getInstance()
        }

    }

}
