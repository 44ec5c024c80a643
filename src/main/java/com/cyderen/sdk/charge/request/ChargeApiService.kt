/*
 * Declares the Retrofit interface for every charging endpoint, with one POST method per
 * ChargeApiConstants path. Each request class first sets signRequest.api to the matching path,
 * then calls one of these methods with the signed headers and, where the method takes one, a body.
 * The shared interface implementation is built once, in the companion object, from the Retrofit
 * instance that RetrofitUtils returns. Every call returns a cold Observable of ApiResult, so
 * nothing is sent until it is subscribed.
 */
package com.cyderen.sdk.charge.request

import com.cyderen.sdk.charge.bean.ChargeFilterBean
import com.cyderen.sdk.charge.bean.ChargeOrderDetailBean
import com.cyderen.sdk.charge.bean.ChargeSpLbsBean
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean
import com.cyderen.sdk.charge.bean.ChargeSpTogetherListBean
import com.cyderen.sdk.charge.bean.LockDownBean
import com.cyderen.sdk.charge.bean.OpenReserveBean
import com.cyderen.sdk.charge.bean.PolicyBean
import com.cyderen.sdk.charge.bean.Query5kmResult
import com.cyderen.sdk.charge.bean.RoutePlanBean
import com.cyderen.sdk.charge.bean.SpInfoBean
import com.cyderen.sdk.charge.bean.StatusBean
import com.cyderen.sdk.charge.bean.UnpaidOrderBean
import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ChargeApiService {
    @POST(ChargeApiConstants.GetChargeSp)
    fun getChargeSpLbsInfo(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<List<ChargeSpLbsBean>>>

    @POST(ChargeApiConstants.GetChargeSpDetail)
    fun getChargeSpLbsDetail(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<ChargeSpLbsDetailBean>>

    @POST(ChargeApiConstants.GetChargeTogetherSp)
    fun getChargeSpLbsTogetherInfo(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<ChargeSpTogetherListBean>>

    /**
     * Takes headers only, so the POST goes out with no body. stop, getStatus and querySpInfo work
     * the same way.
     */
    @POST(ChargeApiConstants.UnpaidOrder)
    fun unpaidOrder(@HeaderMap headerMap: Map<String, String>): Observable<ApiResult<UnpaidOrderBean>>

    @POST(ChargeApiConstants.Start)
    fun start(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<StatusBean>>

    @POST(ChargeApiConstants.Stop)
    fun stop(@HeaderMap headerMap: Map<String, String>): Observable<ApiResult<StatusBean>>

    @POST(ChargeApiConstants.OpenReserve)
    fun openReserve(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<OpenReserveBean>>

    @POST(ChargeApiConstants.CancelReserve)
    fun cancelReserve(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<OpenReserveBean>>

    @POST(ChargeApiConstants.Status)
    fun getStatus(@HeaderMap headerMap: Map<String, String>): Observable<ApiResult<StatusBean>>

    @POST(ChargeApiConstants.LockDown)
    fun lockDown(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<LockDownBean>>

    /**
     * The payload is a list, so an ApiResult can carry several policies in one response.
     */
    @POST(ChargeApiConstants.Policy)
    fun queryPolicy(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<List<PolicyBean>>>

    @POST(ChargeApiConstants.SpInfo)
    fun querySpInfo(@HeaderMap headerMap: Map<String, String>): Observable<ApiResult<List<SpInfoBean>>>


    @POST(ChargeApiConstants.GetChargeFilter)
    fun getChargeFilter(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody,
    ): Observable<ApiResult<ChargeFilterBean>>

    @POST(ChargeApiConstants.Query5km)
    fun query5km(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody,
    ): Observable<ApiResult<Query5kmResult>>

    @POST(ChargeApiConstants.QueryRoutePlan)
    fun queryRoutePlan(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<RoutePlanBean>>


    @POST(ChargeApiConstants.ChargeOrderDetail)
    fun queryOrderDetail(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<ChargeOrderDetailBean>>

    /**
     * The payload stays a String, so any parsing of it is left to the caller.
     */
    @POST(ChargeApiConstants.Poi2Car)
    fun poi2Car(
        @HeaderMap headerMap: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<String>>

    /**
     * The companion is initialised on first access, and only then is the Retrofit implementation
     * created.
     */
    companion object {
        // Renames the property getter on the JVM to getServiceInstance. Without this, it would
        // clash with the explicit getInstance() function below.
        @get:JvmName("getServiceInstance")
        var instance: ChargeApiService = RetrofitUtils.getInstance().create(ChargeApiService::class.java)

        // Returns whatever instance currently holds, giving Java callers a getInstance() entry
        // point.
        fun getInstance(): ChargeApiService = instance
    }
}
