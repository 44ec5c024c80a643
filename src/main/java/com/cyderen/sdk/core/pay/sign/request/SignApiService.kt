/*
 * Retrofit interface for the sign flow: each of its four POST endpoints takes a header map and a
 * request body and returns an RxJava Observable of ApiResult around the reply type. The first
 * three declare nullable parameters and a nullable return, while getPayUrl is fully non-null,
 * matching how GetPayUrlRequest calls it.
 */
package com.cyderen.sdk.core.pay.sign.request

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.sign.bean.PayUrlBean
import com.cyderen.sdk.core.pay.sign.bean.ProductUnSignBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 *  签约支付逻辑
 */
interface SignApiService {

    /**
     * 生成续典跳转链接
     */
    @POST(SignApiConstants.ProductSignApi)
    fun productSign(
        @HeaderMap headers: Map<String?, String?>?,
        @Body body: RequestBody?
    ): Observable<ApiResult<String>>?

    /**
     * 查询是否签约
     */
    @POST(SignApiConstants.ProductCheckApi)
    fun productCheck(
        @HeaderMap headers: Map<String?, String?>?,
        @Body body: RequestBody?
    ): Observable<ApiResult<Boolean>>?

    /**
     * 会员解绑
     */
    @POST(SignApiConstants.ProductUnSignApi)
    fun productUnSign(
        @HeaderMap headers: Map<String?, String?>?,
        @Body body: RequestBody?
    ): Observable<ApiResult<ProductUnSignBean>>?



    /**
     * 获取支付跳转链接
     */
    @POST(SignApiConstants.PayUrl)
    fun getPayUrl(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<ApiResult<PayUrlBean>>

    companion object{
        // Built from RetrofitUtils' shared instance when the companion is first loaded; as a var
        // it can be reassigned, which changes the service every caller uses.
        var instance: SignApiService = RetrofitUtils.instance.create(SignApiService::class.java)
    }
}
