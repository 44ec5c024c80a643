/*
 * Constant texts for exceptions thrown on bad input or state; BaseHelper.checkInit throws
 * INIT_FIRST_ERR as its message.
 */
package com.cyderen.sdk.charge.base

class BaseExpMsg {
    companion object {
        const val INIT_FIRST_ERR = "must init first"
        /**
         * These two texts are in Chinese: one for a query out of range, one for going over the
         * maximum query count.
         */
        const val OUT_OF_RANG = "超出查询范围"
        const val OUT_OF_SIZE = "超出查询最大个数"
        const val TIME_ILLEGAL = "time is empty"
        const val LAT_ILLEGAL = "lat is Illegal"
        const val LNG_ILLEGAL = "lng is Illegal"
        const val QRCODE_ILLEGAL = "qRCode is illegal"
        const val MAP_SCALE = "map scale must > 0"
        const val OEM_CODE = "oem code is empty"
    }
}
