/*
 * One page of coupons with paging counters; being a data class it gains equals and copy.
 */
package com.cyderen.sdk.core.pay.coupon.bean

data class CouponListDataBean(
    var data: List<TickList>? = null,
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var totalCount: Int = 0,
    var totalPage: Int = 0
)
