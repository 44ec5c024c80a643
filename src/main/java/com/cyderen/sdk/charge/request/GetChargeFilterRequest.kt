/*
 * Loads the data for the station filter. prepare() sets the filter path on signRequest and posts
 * the signed headers with the inherited requestBody. The result is read as a ChargeFilterBean.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.ChargeFilterBean
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class GetChargeFilterRequest(
    var oemCode: String,
    var brandCode: String?
) : ChargeBaseRequest<ChargeFilterBean>() {


    override fun prepare(): Observable<ApiResult<ChargeFilterBean>> {
        signRequest.api = ChargeApiConstants.GetChargeFilter
        return ChargeApiService.instance.getChargeFilter(
            signRequest.headers, requestBody
        )
    }

}
