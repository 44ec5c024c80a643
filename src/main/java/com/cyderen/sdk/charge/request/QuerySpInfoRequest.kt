/*
 * Fetches the operator list. prepare() sets the sp-info path on the sign request and returns the
 * service call for a list of SpInfoBean.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.SpInfoBean
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

/**
 * 查询运营商列表
 *
 */
class QuerySpInfoRequest : ChargeBaseRequest<List<SpInfoBean>>() {

    override fun prepare(): Observable<ApiResult<List<SpInfoBean>>> {
        val signRequest = getSignRequest()
        signRequest.api = "/v1/power/sdk/sp-info/query"
        // getRequestBody() is not called here; unlike the other requests, only the headers are
        // passed.
        return ChargeApiService.getInstance().querySpInfo(signRequest.headers)
    }
}
