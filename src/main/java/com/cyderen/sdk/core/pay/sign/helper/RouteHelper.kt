package com.cyderen.sdk.core.pay.sign.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.sign.bean.SignResult
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands the signing callback over to the relay screen: the caller registers it under an id that
 * travels in the screen's intent, and the screen takes it back once.
 */
object RouteHelper {

    const val ROUTE_LISTENER_ID = "route_listener_id"

    private val callbacks = ConcurrentHashMap<String, BMResultCallback<SignResult>>()

    @JvmStatic
    fun register(callback: BMResultCallback<SignResult>): String {
        val id = UUID.randomUUID().toString()
        callbacks[id] = callback
        return id
    }

    /**
     * The callback registered under the id, removed from the registry; null when there is none.
     */
    @JvmStatic
    fun findCallback(listenerId: String?): BMResultCallback<SignResult>? {
        return listenerId?.let { callbacks.remove(it) }
    }
}
