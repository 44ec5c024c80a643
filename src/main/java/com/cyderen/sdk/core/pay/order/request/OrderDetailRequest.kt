/*
 * Wraps one order-detail lookup: the constructor rejects an empty orderId, and prepare sends
 * signed headers and body to getOrderDetail.
 */
package com.cyderen.sdk.core.pay.order.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.order.bean.OrderDetailBean
import io.reactivex.Observable

/**
 * FileName: OrderDetailRequest.kt
 * Description: 查询用户订单详情信息 数据请求
 */

class OrderDetailRequest(
    // 订单id
    var orderId: String) :
    PayBaseRequest<OrderDetailBean>() {

    init {
        // An empty orderId throws IllegalArgumentException at construction, so prepare never runs
        // for it; a blank id such as " " is not empty and passes.
        if (orderId.isEmpty()) {
            throw IllegalArgumentException("orderId is empty")
        }
    }
    /**
     * setApi gets the OrderDetail path that getOrderDetail posts to, before the headers are read.
     */
    override fun prepare(): Observable<ApiResult<OrderDetailBean>> {
        // 携带签名请求参数
        val signRequest = signRequest
        signRequest.setApi(OrderApiConstants.OrderDetail)
        return OrderApiService.instance.getOrderDetail(
            signRequest.headers,
            this.requestBody)
    }

}
