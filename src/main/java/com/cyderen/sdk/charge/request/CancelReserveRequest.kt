/*
 * Cancels a charging reservation. prepare() sets the cancel path on the shared signRequest, then
 * posts its headers and the inherited requestBody through ChargeApiService, and the result is read
 * as an OpenReserveBean.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.OpenReserveBean
import com.cyderen.sdk.charge.bean.UserInfoDTO
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class CancelReserveRequest(
    val userInfoDTO: UserInfoDTO,
    val operatorId: String,
    val connectorId: String
) :
    ChargeBaseRequest<OpenReserveBean>() {
    override fun prepare(): Observable<ApiResult<OpenReserveBean>> {

        // The path is set before signRequest.headers is read, which is the order every prepare()
        // in these request classes follows.
        signRequest.api = ChargeApiConstants.CancelReserve
        return ChargeApiService.instance.cancelReserve(
            signRequest.headers, requestBody
        )
    }

}
