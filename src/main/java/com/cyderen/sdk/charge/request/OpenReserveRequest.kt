/*
 * Opens a reservation on a connector. prepare() sets the reserve path on the sign request, then
 * passes its headers and the base-class body to ChargeApiService.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.OpenReserveBean
import com.cyderen.sdk.charge.bean.UserInfoDTO
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

/**
 * UserInfoDTO here is the bean class, not the nested class in StartChargeRequest. All four values
 * are read-only after construction.
 */
class OpenReserveRequest(
    val userInfoDTO: UserInfoDTO,
    val operatorId: String,
    val connectorId: String,
    val reserveTime: Long
) : ChargeBaseRequest<OpenReserveBean>() {

    override fun prepare(): Observable<ApiResult<OpenReserveBean>> {
        val signRequest = getSignRequest()
        signRequest.api = "/v1/power/sdk/reserve/open"
        return ChargeApiService.getInstance()
            .openReserve(signRequest.headers, getRequestBody())
    }
}
