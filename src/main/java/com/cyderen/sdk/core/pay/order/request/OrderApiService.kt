/*
 * Declares the two order endpoints as a Retrofit interface. Both POST the caller's headers and
 * body to paths from OrderApiConstants and return an Observable of ApiResult. OrderListRequest and
 * OrderDetailRequest reach them through the shared instance.
 */
package com.cyderen.sdk.core.pay.order.request

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.order.bean.OrderDetailBean
import com.cyderen.sdk.core.pay.order.bean.OrderListBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * FileName: OrderApiService.kt
 * Description: 订单业务
 */

internal interface OrderApiService {
    /**
     * 查询订单列表
     */
    @POST(OrderApiConstants.OrderList)
    fun getOrderList(
        @HeaderMap headers: Map<String, String?>, @Body body: RequestBody
    ): Observable<ApiResult<OrderListBean>>

    /**
     * 查询订单详情
     */
    @POST(OrderApiConstants.OrderDetail)
    fun getOrderDetail(
        @HeaderMap headers: Map<String, String?>, @Body body: RequestBody
    ): Observable<ApiResult<OrderDetailBean>>

    companion object {
        // Created once on first companion access from RetrofitUtils' Retrofit; being a var,
        // reassigning it redirects every later order call.
        var instance: OrderApiService = RetrofitUtils.getInstance().create(OrderApiService::class.java)
    }
}
