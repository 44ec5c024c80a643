/*
 * Holds one record as a flat set of mutable properties with no logic of its own. Amounts are
 * Doubles and times are Longs, while flag-like values are split across String, Int and Boolean
 * types.
 */
package com.cyderen.sdk.core.pay.coupon.bean

/**
 * Every parameter has a default, so an instance can be built with no arguments and filled in
 * later. The generated equals, hashCode and copy use all of these properties, so changing any of
 * them after storing an instance in a hash-based set or map changes its hash.
 */
data class TickList(
    var ticketKey: String = "",
    var thirdKey: String = "",
    var isBast: String = "",
    var sponsor: String = "",
    var tts: String = "",
    var ticketName: String = "",
    var packageTicketType: Int = 0,

    var isBalance: Boolean = false,
    var logoUrl: String = "",
    var jumpUrl: String = "",
    var description: String = "",
    var packageCdkey: String = "",
    var bmId: String = "",
    var mobile: String = "",
    var oemCode: String = "",
    var vin: String = "",
    var oemUserId: String = "",
    var ticketAmount: Double = 0.0,
    var fullReductionAmount: Double = 0.0,
    var discount: Int = 0,
    var maxDiscountAmount: Int = 0,
    var businessType: String = "",
    var orderTime: Long = 0L,
    var orderId: String = "",
    var orderAmount: Double = 0.0,
    var deductionAmount: Double = 0.0,
    var actualAmount: Double = 0.0,
    var diffAmount: Double = 0.0,
    var useStatus: Int = 0,
    var enableStartTime: Long = 0L,
    var enableEndTime: Long = 0L,
    var createTime: Long = 0L,
    var isRead: Int = 0,
    var businessTypeName: String = "",
    var couponContext: String = "",
    var dueFlag: Boolean = false,
    var oemList: String = "",
    var discountShow: String = "",
    var couponRuleShow: String = "",
    var couponOrderShow: String = "",
    var itemList: String = ""
)
