/*
 * Fetches the detail of one charge order. prepare() points signRequest at the order-detail path
 * and posts the signed headers with the inherited requestBody, and the result is read as a
 * ChargeOrderDetailBean.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.ChargeOrderDetailBean
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class ChargeOrderDetailRequest(
    var uomOrderId: String
) : ChargeBaseRequest<ChargeOrderDetailBean>() {

    override fun prepare(): Observable<ApiResult<ChargeOrderDetailBean>> {
        signRequest.api = ChargeApiConstants.ChargeOrderDetail
        return ChargeApiService.instance.queryOrderDetail(
            signRequest.headers, requestBody
        )
    }

}
