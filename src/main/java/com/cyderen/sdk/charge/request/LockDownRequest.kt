/*
 * Sends a lock-down call for one connector of one operator. prepare() assigns the lock path to the
 * sign request before reading its headers, then passes them with the base-class body to
 * ChargeApiService.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.LockDownBean
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class LockDownRequest(var spOperatorId: String, var connectorId: String) :
    ChargeBaseRequest<LockDownBean>() {

    override fun prepare(): Observable<ApiResult<LockDownBean>> {
        val signRequest = getSignRequest()
        signRequest.api = "/v1/power/sdk/lock/down"
        return ChargeApiService.getInstance()
            .lockDown(signRequest.headers, getRequestBody())
    }

}
