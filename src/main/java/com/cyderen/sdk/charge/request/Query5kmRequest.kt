/*
 * Searches for charge points around a current position within searchRadius. prepare() sets the
 * query5km path on the sign request and passes its headers and the base-class body to
 * ChargeApiService.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.Query5kmResult
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class Query5kmRequest(
    var oemCode: String,
    var brandCode: String?,
    var curLon: Double,
    var curLat: Double,
    var searchRadius: Int,
    var spIdList: List<String>?,
    var chargeModes: List<Int>?,
    var parkModeType: Int?,
    var chargeLevels: List<String>?
) : ChargeBaseRequest<Query5kmResult>() {

    override fun prepare(): Observable<ApiResult<Query5kmResult>> {
        val signRequest = getSignRequest()
        signRequest.api = "/v1/lbs-map/sdk/chargesp/query5km"
        return ChargeApiService.getInstance().query5km(signRequest.headers, getRequestBody())
    }

}
