/*
 * Response data for SignRequest: the agreement link and agreement id, read-only to callers.
 */
package com.cyderen.sdk.core.pay.top.bean

class SignBean {
    var app_agreement_url: String? = null // 签约链接地址
        private set
    var agreement_id: String? = null // 签约的协议号
        private set
}
