/*
 * Routes sunroof shade requests and their replies. Public calls hand off to a shared
 * SunroofShadeServiceImpl. Replies come back through dispatchAnswer, which looks up the callback
 * stored under msgId and completes it from the parsed JSON. Unsolicited signals arrive at
 * dispatchSignal and go out to each registered SunroofShadeListener. One manager is kept in the
 * companion object: getInstance creates it lazily and recycle drops it, while the service object
 * is not replaced.
 */
package com.valberio.connectkit.sunroofshade

import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.sunroofshade.response.SunroofShadePositionSignalResponse
import com.valberio.connectkit.sunroofshade.service.ISunroofShade
import com.valberio.connectkit.sunroofshade.service.SunroofShadeServiceImpl
import com.valberio.connectkit.sunroofshade.signal.SunroofShadeListener

class SunroofShadeManager : BaseManager("sunroofshade"), ISunroofShade {

    companion object {
        private val logTag = "BaseManager ：${SunroofShadeManager::class.java.simpleName}"
        /**
         * Set lazily by getInstance and cleared by recycle; the next getInstance then builds a
         * fresh manager with an empty listener list.
         */
        private var instance: SunroofShadeManager? = null
        /**
         * Created once with the companion, so it outlives recycle and is shared by every manager
         * instance.
         */
        private val service: SunroofShadeServiceImpl = SunroofShadeServiceImpl()

        @JvmStatic
        @Synchronized
        fun getInstance(): SunroofShadeManager {
            if (instance == null) {
                instance = SunroofShadeManager()
            }
            return instance!!
        }

        // method name list
        const val fun_sunroofshadeControl = "sunroofshadeControl"
        /**
         * dispatchAnswer compares the method name of each reply against these strings, so they
         * must match the names carried in replies.
         */
        const val fun_getSunroofshadePosition = "getSunroofshadePosition"
    }

    /**
     * A plain list; dispatchSignal iterates over a copy, so a listener may unregister itself while
     * it is being notified.
     */
    private val listeners: MutableList<SunroofShadeListener> = mutableListOf()

    fun registerSunroofShadeListener(listener: SunroofShadeListener) {
        // Duplicates are ignored, so a listener is called once per signal.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun unregisterSunroofShadeListener(listener: SunroofShadeListener) {
        listeners.remove(listener)
    }

    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        Log.v(logTag, "dispatchAnswer : $method ,message is : $data")
        // This is an unchecked cast: the value passed to onSuccess must fit the type the caller
        // asked for, Boolean for control and Int for position. When no callback is stored under
        // msgId, the reply is not parsed at all.
        val callback = mResultCallBacks[msgId] as BMResultCallback<Any>?
        when (method) {
            fun_sunroofshadeControl -> {
                if (null != callback) {
                    try {
                        val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                        if (response.isSuccess) {
                            // A control reply carries no payload; success only confirms the
                            // command.
                            callback.onSuccess(true)
                        } else {
                            callback.onFail(response.error)
                        }
                    } catch (e: Exception) {
                        // Parse failures, and exceptions thrown by the callback itself, are
                        // reported through onFail with the message or, if that is null, the
                        // exception's text.
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
            }

            fun_getSunroofshadePosition -> {
                if (null != callback) {
                    try {
                        val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                        if (response.isSuccess) {
                            callback.onSuccess(response.value)
                        } else {
                            callback.onFail(response.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun dispatchSignal(signal: String, data: String) {
        Log.v(logTag, "dispatchSignal : $signal ,message is : $data")
        // Any other signal name is logged and otherwise ignored; a parse error drops the signal
        // without notifying anyone.
        when (signal) {
            "sunroofshadePositionChanged" -> try {
                val response = JSONObject.parseObject(data, SunroofShadePositionSignalResponse::class.java)
                // toList snapshots the listeners before the loop, and an exception from one
                // listener ends the loop for the rest through the catch below.
                for (listener in listeners.toList()) {
                    listener.onSunroofShadePositionChanged(response.value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getSunroofShadePosition(callback: BMResultCallback<Int>?) {
        Log.v(logTag, "getSunroofShadePosition")
        service.getSunroofShadePosition(callback)
    }

    override fun sunroofshadeControl(value: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(logTag, "sunroofshadeControl:$value")
        service.sunroofshadeControl(value, callback)
    }

    /**
     * Only drops the singleton reference; the listener list stays with the old object.
     */
    override fun recycle() {
        instance = null
    }
}
