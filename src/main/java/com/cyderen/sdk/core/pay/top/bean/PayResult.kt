/*
 * Turns a key-value result map into status, result and memo strings, and prints them in toString.
 */
package com.cyderen.sdk.core.pay.top.bean

import android.text.TextUtils

class PayResult {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    /**
     * Keys must match exactly; other keys are skipped, and a field whose key is absent stays null.
     */
    constructor(mapResult: Map<String, String>) {
        for (key in mapResult.keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = mapResult[key]
            } else if (TextUtils.equals(key, "result")) {
                result = mapResult[key]
            } else if (TextUtils.equals(key, "memo")) {
                memo = mapResult[key]
            }
        }
    }

    override fun toString(): String {
        return "PayResult(resultStatus=$resultStatus, result=$result, memo=$memo)"
    }
}
