/*
 * Code and message passed to sign callbacks; code stays -1 until assigned.
 */
package com.cyderen.sdk.core.pay.sign.bean

/**
 * 支付宝签约桥接部分返回
 */
class SignResult {

    var code = -1
    var msg = ""
    override fun toString(): String {
        return "BMNoSecretPayOrderSignResult(code=$code, msg='$msg')"
    }

}
