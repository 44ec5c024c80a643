/*
 * Singleton manager for the skylight that sends requests through a shared SkylightService and
 * turns incoming answers and signals into callback and listener calls. A request method logs and
 * delegates with its callback. The reply comes back through dispatchAnswer, which finds the
 * callback by message id in mResultCallBacks and chooses how to parse it by method name. Open,
 * close and set replies report true, while the two getters hand back the status or value field.
 * Signals go through dispatchSignal to every registered SkylightListener.
 */
package com.valberio.connectkit.skylight

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.base.BaseSignalResponse
import com.valberio.connectkit.skylight.service.ISkylight
import com.valberio.connectkit.skylight.service.SkylightService
import com.valberio.connectkit.skylight.signal.SkylightListener
import java.util.concurrent.CopyOnWriteArrayList

class SkylightManager : BaseManager("skylight"), ISkylight {

    /**
     * Copy-on-write list: notification iterates a snapshot, so listeners may be added or removed
     * during dispatch without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<SkylightListener>()

    /**
     * A listener already present, by equals, is not added a second time.
     */
    fun registerSkylightListener(listener: SkylightListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Removing a listener that was never registered does nothing.
     */
    fun unregisterSkylightListener(listener: SkylightListener) {
        listeners.remove(listener)
    }

    /**
     * Clears only the singleton reference. The next getInstance builds a new manager with an empty
     * listener list, while skylightService, held in the companion, stays shared.
     */
    override fun recycle() {
        instance = null
    }

    override fun dispatchAnswer(method: String?, msgId: String?, data: String?) {
        // Generic types are erased, so this cast accepts any BMResultCallback. Each branch must
        // pass onSuccess the type ISkylight declares: Boolean for the setters, Int for the
        // getters. With no callback for the id, the answer is dropped.
        val callback = mResultCallBacks[msgId] as? BMResultCallback<Any>?
        if (callback != null) {
            when (method) {
                // Open, close and both setters report only acceptance: true on success, otherwise
                // the error text from the response.
                fun_openSkylight, fun_closeSkylight, fun_setSkylightVentilationMode, fun_setSkylightPosition ->{
                    // A parse failure, or an exception thrown from onSuccess itself, lands in the
                    // catch. The callback then gets onFail with the exception message, or its
                    // toString when the message is null.
                    try {
                        val baseResponse = JSONObject.parseObject(data, BaseResponseData::class.java)
                        if (baseResponse.isSuccess) {
                            callback.onSuccess(true)
                        } else {
                            callback.onFail(baseResponse.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }

                // The ventilation mode is read from the status field, matching the Int callback of
                // getSkylightVentilationMode.
                fun_getSkylightVentilationMode ->{
                    try {
                        val baseResponse = JSONObject.parseObject(data, BaseResponseData::class.java)
                        if (baseResponse.isSuccess) {
                            callback.onSuccess(baseResponse.status)
                        } else {
                            callback.onFail(
                                baseResponse.error
                            )
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }

                // The position is read from the value field, not status.
                fun_getSkylightPosition ->{
                    try {
                        val baseResponse = JSONObject.parseObject(data, BaseResponseData::class.java)
                        if (baseResponse.isSuccess) {
                            callback.onSuccess(baseResponse.value)
                        } else {
                            callback.onFail(baseResponse.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Signals carry no message id, so they fan out to all listeners instead of one callback;
     * unknown signal names are ignored.
     */
    override fun dispatchSignal(signal: String?, data: String?) {
        when (signal) {
            "skylightVentilationModeChanged" -> {
                try {
                    // Signals parse into BaseSignalResponse, unlike answers. A parse error, or an
                    // exception from a listener, is only printed, and listeners later in the list
                    // are not notified.
                    val baseResponse = JSONObject.parseObject(data, BaseSignalResponse::class.java)
                    listeners.forEach {
                        it.onSkylightVentilationModeChanged(baseResponse.status)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "skylightPositionChanged" -> {
                try {
                    val baseResponse = JSONObject.parseObject(data, BaseSignalResponse::class.java)
                    listeners.forEach {
                        it.onSkylightPositionChanged(baseResponse.value)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {

            }
        }
    }

    /**
     * Each request only logs and forwards to the shared service. dispatchAnswer completes the
     * callback when an answer arrives for the method named by the matching fun_ constant.
     */
    override fun openSkylight(callback: BMResultCallback<Boolean>?) {
        Log.v(TAG, "openSkylight")
        skylightService.openSkylight(callback)
    }

    override fun closeSkylight(callback: BMResultCallback<Boolean>?) {
        Log.v(TAG, "closeSkylight")
        skylightService.closeSkylight(callback)
    }

    override fun setSkylightVentilationMode(status: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(TAG, "setSkylightVentilationMode")
        skylightService.setSkylightVentilationMode(status, callback)
    }

    override fun getSkylightVentilationMode(callback: BMResultCallback<Int>?) {
        Log.v(TAG, "getSkylightVentilationMode")
        skylightService.getSkylightVentilationMode(callback)
    }

    override fun getSkylightPosition(callback: BMResultCallback<Int>?) {
        Log.v(TAG, "getSkylightPosition")
        skylightService.getSkylightPosition(callback)
    }

    override fun setSkylightPosition(value: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(TAG, "setSkylightPosition")
        skylightService.setSkylightPosition(value, callback)
    }

    companion object {
        private val TAG = "BaseManager ：" + SkylightManager::class.java.simpleName
        private var instance: SkylightManager? = null

        /**
         * Method names that dispatchAnswer matches on to pick how an answer is parsed.
         */
        const val fun_openSkylight = "openSkylight"
        const val fun_closeSkylight = "closeSkylight"
        const val fun_setSkylightVentilationMode = "setSkylightVentilationMode"
        const val fun_getSkylightVentilationMode = "getSkylightVentilationMode"
        const val fun_getSkylightPosition = "getSkylightPosition"
        const val fun_setSkylightPosition = "setSkylightPosition"


        @JvmStatic
        @Synchronized
        fun getInstance(): SkylightManager {
            if (instance == null) {
                instance = SkylightManager()
            }
            return instance!!
        }

        /**
         * Held in the companion, so one service outlives recycle and is shared by every manager
         * instance.
         */
        private var skylightService = SkylightService()
    }
}
