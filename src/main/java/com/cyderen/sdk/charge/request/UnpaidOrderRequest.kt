/*
 * Builds the unpaid-order query. prepare takes the base class's signed request and sets the
 * unpaid-order query path on it. It then passes that request's headers to the charge API service's
 * unpaidOrder call, returning an Observable of UnpaidOrderBean results.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.UnpaidOrderBean
import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable

/**
 * 查询未支付订单
 */
class UnpaidOrderRequest : ChargeBaseRequest<UnpaidOrderBean>(){

    override fun prepare(): Observable<ApiResult<UnpaidOrderBean>> {
        val bmRequest: SignRequest<UnpaidOrderBean> = getSignRequest()
        bmRequest.setApi("/v1/power/sdk/unpaid-order/query")
        return ChargeApiService.getInstance().unpaidOrder(bmRequest.headers)
    }

}
