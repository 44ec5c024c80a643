/*
 * Generic helpers: a reified Gson parse routed through NBSGsonInstrumentation, a guard that runs a
 * block only when two values are non-null, and an exception-swallowing wrapper.
 */
package com.cyderen.sdk.core.kotlin.extend

import com.cyderen.sdk.core.utils.LogUtils
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation

inline fun <reified T> Gson.fromJson(json: String): T =
    NBSGsonInstrumentation.fromJson(this, json, T::class.java)

inline fun <T1, T2> ifNotNull(value1: T1?, value2: T2?, block: () -> Unit) {
    if (value1 != null && value2 != null) {
        block()
    }
}

fun <T, R> T.trycatch(block: (T) -> R): R? {
    try {
        return block(this)
    } catch (e: Throwable) {
        LogUtils.e(e.message)
        // Any Throwable, errors included, is logged by message and turned into null.
        return null
    }
}
