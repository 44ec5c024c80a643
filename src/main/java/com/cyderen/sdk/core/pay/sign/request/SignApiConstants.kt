/*
 * Relative endpoint paths for the sign flow, used as Retrofit @POST paths in SignApiService, with
 * PayUrl also set as the API on the signed request.
 */
package com.cyderen.sdk.core.pay.sign.request

/**
 * 接口常量
 */
class SignApiConstants {

    companion object {

        /**
         * 会员签约跳转链接
         */
        const val ProductSignApi = "/v1/sp-pay/sdk/signurl"

        /**
         * 会员受约查询Api
         */
        const val ProductCheckApi = "/v1/sp-pay/sdk/signstatus"

        /**
         * 会员接绑Api
         */
        const val ProductUnSignApi = "/v1/sp-pay/sdk/unsign"

        /**
         * 获取到支付链接
         */
        const val PayUrl = "/v1/sp-pay/sdk/payredirect"
    }
}
