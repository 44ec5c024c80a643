/*
 * Builds the stop-charge status query. prepare takes the base class's signed request and points it
 * at the stop-charge query path. It then hands that request's headers to the charge API service's
 * stop call, which returns an Observable of StatusBean results.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.StatusBean
import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable

/**
 * 停止服务订单查询
 */
class StopChargeRequest : ChargeBaseRequest<StatusBean>() {

    override fun prepare(): Observable<ApiResult<StatusBean>> {
        val signRequest: SignRequest<StatusBean> = getSignRequest()
        signRequest.setApi("/v1/power/sdk/stop-charge/query")

        return ChargeApiService.getInstance().stop(signRequest.headers)
    }
}
