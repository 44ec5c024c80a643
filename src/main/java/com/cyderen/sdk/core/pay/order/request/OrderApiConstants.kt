package com.cyderen.sdk.core.pay.order.request

/**
 * FileName: OrderApiConstants.kt
 * Description: 订单 API 地址
 */
internal class OrderApiConstants {

    companion object {

        const val OrderList = "/v1/sp-uom/sdk/order-list"

        const val OrderDetail = "/v1/sp-uom/sdk/order-detail"
    }

}
