/*
 * Shared parameters that every pay sub-request extends. The constructor fills the app key, a fixed
 * OS type, version, account type, the account token and device id; optional fields start null for
 * callers.
 */
package com.cyderen.sdk.core.pay.top.request

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.BMSdkConfig
import com.cyderen.sdk.core.net.request.TopBaseParamRequest
import com.cyderen.sdk.core.utils.Device

open class TopBasePayParamRequest : TopBaseParamRequest {
    val application_app_key: String
    val os_type: String
    var version: String
    val account_type: String
    var account_token: String
    var pay_token: String?  = null
    var location: String? = null
    var biz_app_key: String? = null
    val uuid: String

    var extra_param: String? = null

    constructor() {
        application_app_key = BMSdkConfig.TOP_APP_KEY
        os_type = "Android"
        version = "1.0"
        account_type = "BANMA"
        // The token is read once at construction, so an instance keeps the value from when it was
        // built unless reassigned.
        account_token = BMFramework.getBmToken()
        uuid = Device.getId()
    }

}
