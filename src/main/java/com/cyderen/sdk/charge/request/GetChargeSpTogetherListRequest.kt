/*
 * Builds a signed map query for charge points inside a longitude/latitude box at a given map
 * scale. prepare() sets the query path on the sign request, then passes that request's headers and
 * the base-class request body to ChargeApiService and returns the resulting observable.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.ChargeSpTogetherListBean
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class GetChargeSpTogetherListRequest(
    var mapScale: Int,
    var minLon: Double,
    var minLat: Double,
    var maxLon: Double,
    var maxLat: Double
) : ChargeBaseRequest<ChargeSpTogetherListBean>() {

    /**
     * Optional filters start as null and can be set after construction; prepare() reads none of
     * them directly.
     */
    var curLat: Double? = null
    var curLon: Double? = null
    var brandCode: String? = null
    var spIdList: List<String>? = null
    var chargeModes: List<Int>? = null
    var parkModeType: Int? = null
    var chargeLevels: List<String>? = null
    var oemCode: String? = null

    override fun prepare(): Observable<ApiResult<ChargeSpTogetherListBean>> {
        val signRequest = getSignRequest()
        signRequest.api = "/v1/lbs-map/sdk/chargesp/query"
        return ChargeApiService.getInstance().getChargeSpLbsTogetherInfo(signRequest.headers, getRequestBody())
    }
}
