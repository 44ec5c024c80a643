/*
 * Response data for GetSignStatusRequest, whose retry check compares agreement_status with NORMAL.
 */
package com.cyderen.sdk.core.pay.top.bean

class SignStatusBean {
    var agreement_status // 签约状态
            : String? = null // NORMAL 为正常
        private set
    var valid_time: Long? = null // 协议有效开始时间
        private set
    var invalid_time: Long? = null // 协议失效时间
        private set
    var sign_time: Long? = null // 协议生效时间
        private set
}
