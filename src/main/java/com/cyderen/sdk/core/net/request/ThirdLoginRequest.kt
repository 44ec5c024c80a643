/*
 * Sends a third-party login carrying the caller-set userId, mobile and deviceid, getting back an
 * ApiResult wrapping a ThirdLoginBean.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.beans.ThirdLoginBean
import com.cyderen.sdk.core.net.BMApiService
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

/**
 * 第三方登录
 */
class ThirdLoginRequest : CoreBaseRequest<ThirdLoginBean>() {

    var userId: String? = null
    var mobile: String? = null
    var deviceid: String? = null

    override fun prepare(): Observable<ApiResult<ThirdLoginBean>> {

        // SignRequest is given this request and the login path, and its headers go with
        // getRequestBody() to thirdLogin.
        val signRequest = SignRequest<ThirdLoginRequest>()
        signRequest.setBaseRequest(this)
        signRequest.setApi("/v1/account/third/login")
        // The token is set empty before headers are read.
        signRequest.setToken("")
        return BMApiService.instance.thirdLogin(
            signRequest.getHeaders(), getRequestBody()
        )
    }


}
