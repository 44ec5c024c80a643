/*
 * Requests a route plan from steps and battery figures. prepare() sets the sdkrouteplan path on
 * the sign request, then passes its headers and the base-class body to ChargeApiService.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.RoutePlanBean
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class QueryRoutePlanRequest(
    var oemCode: String,
    var brandCode: String?,
    var steps: String,
    var electricCapacity: Double,
    var startElectric: Double,
    var electricCost: Double,
    var emptyElectricLevel: Int,
    var fullElectricLevel: Int
) : ChargeBaseRequest<RoutePlanBean>() {

    /**
     * This is the only optional parameter, and it stays null unless it is set before prepare()
     * runs.
     */
    var chargeModes: List<Int>? = null

    override fun prepare(): Observable<ApiResult<RoutePlanBean>> {
        val signRequest = getSignRequest()
        signRequest.api = "/v1/lbs-map/sdk/chargesp/sdkrouteplan"
        return ChargeApiService.getInstance().queryRoutePlan(signRequest.headers, getRequestBody())
    }
}
