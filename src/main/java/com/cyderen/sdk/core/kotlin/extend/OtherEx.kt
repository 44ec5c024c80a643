/*
 * Runs a block only when the device API level passes a threshold, with an option to count the
 * threshold level itself.
 */
package com.cyderen.sdk.core.kotlin.extend

import android.os.Build

inline fun aboveApi(api: Int, included : Boolean = false ,block: () -> Unit) {
    // With api 28, included false needs SDK 29 or higher, while included true also accepts 28.
    if (Build.VERSION.SDK_INT > (if (included) api - 1 else api)) {
        block()
    }
}

inline fun aboveApi28(block: () -> Unit) {
    aboveApi(Build.VERSION_CODES.P) {
        block()
    }
}

inline fun belowApi(api: Int, included : Boolean = false ,block: () -> Unit) {
    if (Build.VERSION.SDK_INT < (if (included) api + 1 else api)) {
        block()
    }
}
