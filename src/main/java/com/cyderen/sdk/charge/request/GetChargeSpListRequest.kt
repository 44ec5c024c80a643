/*
 * Requests the charging stations inside a map viewport given by scale and longitude/latitude
 * bounds. prepare() sets the station-list path on signRequest and posts the signed headers with
 * the inherited requestBody. The result is read as a list of ChargeSpLbsBean.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.ChargeSpLbsBean
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class GetChargeSpListRequest(
    var mapScale: Double,
    var minLon: Double,
    var minLat: Double,
    var maxLon: Double,
    var maxLat: Double
) : ChargeBaseRequest<List<ChargeSpLbsBean>>() {
    /**
     * The optional position, filter and paging fields start as null. They can be assigned after
     * construction and before prepare() runs, unlike the viewport values, which the constructor
     * requires.
     */
    var curLat: Double? = null
    var curLon: Double? = null

    var spIdList: List<String>? = null
    var chargeModes: List<Int>? = null
    var pageSize: Int? = null
    var pageNumber: Int? = null
    var parkModeType: Int? = null
    override fun prepare(): Observable<ApiResult<List<ChargeSpLbsBean>>> {
        signRequest.api = ChargeApiConstants.GetChargeSp
        return ChargeApiService.instance.getChargeSpLbsInfo(
            signRequest.headers, requestBody
        )
    }

}
