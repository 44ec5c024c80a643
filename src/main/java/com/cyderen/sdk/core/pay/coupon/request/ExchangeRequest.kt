/*
 * Wraps redeeming a coupon by packageCdkey; prepare sends the signed headers and this request's
 * body through exchangeList.
 */
package com.cyderen.sdk.core.pay.coupon.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.coupon.bean.CouponExchangeBean
import io.reactivex.Observable

/**
 * FileName: ExchangeRequest.kt
 * Description: 优惠券兑换接口
 */

class ExchangeRequest(
    //兑换码
    var packageCdkey:String,
) : PayBaseRequest<CouponExchangeBean>() {
    /**
     * setApi gets the ExChangeApi path that exchangeList posts to, before the headers are read.
     */
    override fun prepare(): Observable<ApiResult<CouponExchangeBean>> {
        // 携带签名请求参数
        val signRequest = signRequest
        signRequest.setApi(CouponApiConstants.ExChangeApi)
        return CouponApiService.instance.exchangeList(
            signRequest.headers,
            this.requestBody)
    }

}
