/*
 * Starts charging from a QR code string. prepare() sets the start-charge path on the sign request,
 * then passes its headers and the base-class body to ChargeApiService.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.charge.bean.StatusBean
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class StartChargeRequest(var qRCode: String) : ChargeBaseRequest<StatusBean>() {

    /**
     * This property is null by default. It uses the nested UserInfoDTO below, not the bean class
     * of the same name that OpenReserveRequest takes.
     */
    var userInfoDTO: UserInfoDTO? = null

    override fun prepare(): Observable<ApiResult<StatusBean>> {
        val signRequest = getSignRequest()
        signRequest.api = "/v1/power/sdk/start-charge/query"
        return ChargeApiService.getInstance()
            .start(signRequest.headers, getRequestBody())
    }

    /**
     * Each field is nullable and stays unset until assigned.
     */
    class UserInfoDTO {
        var vin: String? = null
        var brandCode: String? = null
        var licensePlate: String? = null
    }
}
