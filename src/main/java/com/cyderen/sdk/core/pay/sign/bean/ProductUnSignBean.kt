/*
 * Unbind result, readable by callers but settable only within the class, and false by default.
 */
package com.cyderen.sdk.core.pay.sign.bean

class ProductUnSignBean {

    /**
     * 解绑结果
     */
    var result = false
        private set
}
