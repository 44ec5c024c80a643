/*
 * Request for the payment redirect link: prepare takes the inherited signRequest, sets its API to
 * the PayUrl path, and posts the inherited requestBody with that request's headers through the
 * shared SignApiService, returning an Observable of ApiResult wrapping PayUrlBean.
 */
package com.cyderen.sdk.core.pay.sign.request

import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.sign.bean.PayUrlBean

import io.reactivex.Observable

import okhttp3.RequestBody

class GetPayUrlRequest(payOrderId : String) :
    PayBaseRequest<PayUrlBean>() {

    public var payOrderId: String = payOrderId
    public var vin: String? = null

    override fun prepare(): Observable<ApiResult<PayUrlBean>> {
        val signRequest: SignRequest<PayUrlBean> = signRequest
        signRequest.setApi(SignApiConstants.PayUrl)
        return SignApiService.instance.getPayUrl(signRequest.getHeaders(), requestBody)
    }

}
