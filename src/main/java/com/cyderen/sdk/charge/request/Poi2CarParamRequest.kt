/*
 * Sends the poi2car call. prepare() sets the path on the sign request and passes its headers with
 * the base-class body, and the result type is a plain String.
 */
package com.cyderen.sdk.charge.request

import com.alibaba.fastjson.annotation.JSONField
import com.cyderen.sdk.charge.base.ChargeBaseRequest
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class Poi2CarParamRequest(var jsonParam: String) : ChargeBaseRequest<String>() {

    /**
     * The fastjson annotation on the getter serializes this property under the key "API". It
     * starts empty, and prepare() never assigns it.
     */
    @get:JSONField(name = "API")
    var API = ""

    public override fun prepare(): Observable<ApiResult<String>> {
        val signRequest = getSignRequest()
        signRequest.api = "/v1/lbs-map/sdk/poi2car"
        return ChargeApiService.getInstance().poi2Car(signRequest.headers, getRequestBody())
    }

}
