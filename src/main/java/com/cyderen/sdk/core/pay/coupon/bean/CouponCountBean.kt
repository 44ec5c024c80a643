/*
 * Coupon counts by state (locked, overdue, unread, unused, used) plus a total, all zero by
 * default.
 */
package com.cyderen.sdk.core.pay.coupon.bean

class CouponCountBean {
    var lockNum = 0
    var overdueNum = 0
    var totalNum = 0
    var unreadNum = 0
    var unusedNum = 0
    var usedNum = 0
}
