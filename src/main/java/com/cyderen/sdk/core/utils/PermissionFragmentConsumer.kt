/*
 * Maps each Boolean emitted for a fragment permission request to the callback: true reports
 * granted, false reports denied, and null throws NullPointerException.
 */
package com.cyderen.sdk.core.utils

import io.reactivex.functions.Consumer

internal class PermissionFragmentConsumer(private val result: PermissionUtil.OnRequestPermissionsResult) :
    Consumer<Any> {
    override fun accept(value: Any) {
        val granted = value as Boolean?
        if (granted == null) {
            throw NullPointerException()
        } else if (granted) {
            result.onPermissionGranted()
            return
        }
        result.onPermissionDenied()
    }

}
