/*
 * Maps a PermissionResult to callbacks. Granted calls onPermissionGranted, and denied with
 * shouldShowRationale calls onPermissionDenied. Denied without it calls onPermissionDenied and
 * then onPermissionDeniedAndNeverAsk, which does nothing by default.
 */
package com.cyderen.sdk.core.utils

import com.cyderen.sdk.core.permission.PermissionResult
import io.reactivex.functions.Consumer

internal class RationaleResultConsumer(private val result: PermissionUtil.OnRequestPermissionsRationaleResult) :
    Consumer<Any> {
    override fun accept(value: Any) {
        val permission = value as PermissionResult
        if (permission.granted) {
            result.onPermissionGranted()
            return
        } else if (permission.shouldShowRationale) {
            result.onPermissionDenied()
            return
        }
        result.onPermissionDenied()
        result.onPermissionDeniedAndNeverAsk()
    }

}
