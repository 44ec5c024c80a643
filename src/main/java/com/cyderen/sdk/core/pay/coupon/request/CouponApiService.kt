/*
 * Declares the coupon endpoints as a Retrofit interface. Every method is a POST to a path from
 * CouponApiConstants, takes the caller's header map and returns an RxJava Observable of ApiResult
 * wrapping the response bean. Only queryBusinessType sends no body. Requests such as
 * CouponListRequest call these through the shared instance from their prepare, passing signed
 * headers and their own request body.
 */
package com.cyderen.sdk.core.pay.coupon.request

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.coupon.bean.BusinessTypeBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponCountBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponExchangeBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponListDataBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * FileName: CouponApiService.kt
 * Description: 优惠券
 */

internal interface CouponApiService {

    /**
     * Lists coupons with CouponListDataBean as the result; CouponListRequest is the caller that
     * supplies the body.
     */
    @POST(CouponApiConstants.CouponListApi)
    fun queryCouponList(
        @HeaderMap headers: Map<String, String?>, @Body body: RequestBody
    ) : Observable<ApiResult<CouponListDataBean>>

    /**
     * 优惠券兑换
     */
    @POST(CouponApiConstants.ExChangeApi)
    fun exchangeList(
        @HeaderMap headers: Map<String, String?>, @Body body: RequestBody
    ) : Observable<ApiResult<CouponExchangeBean>>

    /**
     * 获取业务领域数据
     *
     */
    @POST(CouponApiConstants.BusinessTypeApi)
    fun queryBusinessType(
        @HeaderMap headers: Map<String, String?>
    ) : Observable<ApiResult<List<BusinessTypeBean>>>

    /**
     * 修改优惠券已读状态
     */
    @POST(CouponApiConstants.ModifyReadApi)
    fun modifyCouponRead(
        @HeaderMap headers: Map<String, String?>, @Body body: RequestBody
    ) : Observable<ApiResult<Boolean>>

    /**
     * 获取优惠券数量
     */
    @POST(CouponApiConstants.CouponCountApi)
    fun getCouponCount(
        @HeaderMap headers: Map<String, String?>, @Body body: RequestBody
    ) : Observable<ApiResult<CouponCountBean>>

    companion object {
        // Built the first time the companion is touched, from the Retrofit returned by
        // RetrofitUtils.getInstance(). Because it is a var, assigning another implementation
        // redirects every later coupon call.
        var instance: CouponApiService = RetrofitUtils.getInstance().create(
            CouponApiService::class.java
        )
    }
}
