/*
 * Queries the current charging status. prepare() sets the status path on signRequest and posts
 * only the signed headers, because getStatus takes no body. The result is read as a StatusBean.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.StatusBean
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class ChargeStatusRequest : ChargeBaseRequest<StatusBean>() {
    override fun prepare(): Observable<ApiResult<StatusBean>> {
        signRequest.api = ChargeApiConstants.Status
        return ChargeApiService.instance.getStatus(
            signRequest.headers
        )
    }

}
