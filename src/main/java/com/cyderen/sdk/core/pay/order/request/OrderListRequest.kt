/*
 * Wraps a paged order-list query. page and page_count are strings set at construction, while
 * bizCatId and statusIds are optional and stay null until assigned. prepare sends signed headers
 * and body to getOrderList.
 */
package com.cyderen.sdk.core.pay.order.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.order.bean.OrderListBean
import io.reactivex.Observable

/**
 * FileName: OrderListRequest.kt
 * Description: 查询用户订单列表信息 请求封装
 */

class OrderListRequest(
    // 请求页码
    var page: String,
    // 每页条数
    var page_count: String,
) : PayBaseRequest<OrderListBean>() {

    // 业务类型
    var bizCatId: String? = null

    // 订单状态列表
    var statusIds: List<String>? = null

    /**
     * The path given to setApi matches the one getOrderList posts to and is set before the headers
     * are read.
     */
    override fun prepare(): Observable<ApiResult<OrderListBean>> {
        // 携带签名请求参数
        val signRequest = signRequest
        signRequest.setApi(OrderApiConstants.OrderList)
        return OrderApiService.instance.getOrderList(
            signRequest.headers,
            this.requestBody)
    }
}
