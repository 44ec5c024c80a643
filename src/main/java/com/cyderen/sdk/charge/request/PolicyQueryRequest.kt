/*
 * Queries policies for one QR code string. prepare() sets the biz-policy path on the sign request,
 * then sends its headers and the base-class body, and the result is a list of PolicyBean.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.PolicyBean
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class PolicyQueryRequest(var qRCode: String) :
    ChargeBaseRequest<List<PolicyBean>>() {

    override fun prepare(): Observable<ApiResult<List<PolicyBean>>> {
        val signRequest = getSignRequest()
        signRequest.api = "/v1/power/sdk/biz-policy/query"
        return ChargeApiService.getInstance().queryPolicy(signRequest.headers, getRequestBody())
    }
}
