package com.cyderen.sdk.core.pay.top.request

/**
 *  接口api
 */
object PayApiConst {
    /**
     *  签约url接口
     */
    const val sign: String = "aliyun.alios.pay.mobile.sdk.agreement.url.get"

    /**
     *  获取支付信息接口
     */
    const val appPay: String = "aliyun.alios.pay.mobile.sdk.app.pay"

    /**
     *  获取支付状态接口
     */
    const val getPayStatus: String = "aliyun.alios.pay.mobile.sdk.pay.status.get"

    /**
     *  获取签约状态接口
     */
    const val getSignStatus: String = "aliyun.alios.pay.mobile.sdk.agreement.status.get"

    /**
     *  解约接口
     */
    const val unSign: String = "aliyun.alios.pay.mobile.sdk.agreement.unsign"
}
