/*
 * Holds the relative paths of the coupon endpoints; CouponApiService uses them in its @POST
 * annotations, and the coupon requests pass the matching constant to setApi.
 */
package com.cyderen.sdk.core.pay.coupon.request

/**
 * FileName: CouponApiConstants.kt
 * Description: 优惠券 API 地址
 */

internal class CouponApiConstants {

    companion object {

        /**
         * 优惠券列表查询接口
         */
        const val CouponListApi = "/v1/coupon/sdk/couponlist/query"

        /**
         * 优惠券兑换接口
         */
        const val ExChangeApi="/v1/coupon/sdk/coupon/exchange"

        /**
         * 获取业务类型
         */
        const val BusinessTypeApi="/v1/coupon/sdk/businesstype/query"

        /**
         * 优惠券已读状态修改接口
         */
        const val ModifyReadApi="/v1/coupon/sdk/couponread/modify"

        /**
         * 优惠券数量获取
         */
        const val CouponCountApi="/v1/coupon/sdk/couponcount/query"
    }

}
