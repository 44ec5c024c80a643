/*
 * Requests the detail of one charging station. prepare() sets the detail path on signRequest and
 * posts the signed headers with the inherited requestBody. The result is read as a
 * ChargeSpLbsDetailBean rather than a list.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class GetChargeSpDetailRequest(
    var oemCode: String,
    var brandCode: String?,
    var poiIdC: String
) : ChargeBaseRequest<ChargeSpLbsDetailBean>() {


    override fun prepare(): Observable<ApiResult<ChargeSpLbsDetailBean>> {
        signRequest.api = ChargeApiConstants.GetChargeSpDetail
        return ChargeApiService.instance.getChargeSpLbsDetail(
            signRequest.headers, requestBody
        )
    }

}
