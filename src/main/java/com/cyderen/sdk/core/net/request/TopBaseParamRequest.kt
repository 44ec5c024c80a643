/*
 * Common parameters for third-party jumps; each instance gets a fresh random trace_id and its
 * creation time in milliseconds.
 */
package com.cyderen.sdk.core.net.request

import java.util.UUID

/**
 * 第三方跳转需要传递的参数
 */
open class TopBaseParamRequest {

    var trace_id: String = UUID.randomUUID().toString()
    var lang: String = "zh"
    var time: String = System.currentTimeMillis().toString()

    var extra: Map<String, String>? = null

}
