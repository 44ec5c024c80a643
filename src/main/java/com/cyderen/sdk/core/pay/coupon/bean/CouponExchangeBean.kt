/*
 * Result of redeeming a coupon code: a success flag and an optional TickList list.
 */
package com.cyderen.sdk.core.pay.coupon.bean

import java.util.ArrayList

/*优惠券码兑换 Bean*/
class CouponExchangeBean {
    var exchangeStatus: Boolean = false // false：失败 true：成功
    var ticketUserList: ArrayList<TickList>? = null
}
