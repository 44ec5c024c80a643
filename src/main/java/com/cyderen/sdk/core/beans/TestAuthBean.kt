/*
 * Serializable holder of test auth values, all nullable strings except isQA, which starts as true;
 * the serialVersionUID is fixed.
 */
package com.cyderen.sdk.core.beans

import java.io.Serializable

class TestAuthBean : Serializable {

    var token: String? = null
    var openid: String? = null
    var vin: String? = null
    var deviceId: String? = null
    var appKey: String? = null
    var appSecret: String? = null
    var isQA: Boolean = true

    companion object {
        private const val serialVersionUID = 1488940349125836683L
    }
}
