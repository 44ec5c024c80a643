/*
 * Uploads a tracking event by signing this request for the event path and sending the signed
 * headers with getRequestBody() to uploadEvent.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.net.BMApiService
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

/**
 * 埋点事件
 */
class UploadEventRequest : CoreBaseRequest<String>() {

    var param: String? = null

    override fun prepare(): Observable<ApiResult<String>> {
        val signRequest = SignRequest<UploadEventRequest>()
        signRequest.setBaseRequest(this)
        // Unlike ThirdLoginRequest, no token is set on the signer here.
        signRequest.setApi("/v1/mobile-service/sdk/dc/ai")
        return BMApiService.instance.uploadEvent(
            signRequest.getHeaders(), getRequestBody()
        )
    }

}
