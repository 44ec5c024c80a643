/*
 * Controls car windows by seat. Each call forwards seat numbers, and for the control calls
 * matching status values, to a shared service object, and answers come back through dispatchAnswer
 * keyed by message id. Position queries succeed with the parsed position list. Open, close and
 * one-control calls succeed with true when the response reports success. The windowPositionChanged
 * signal pushes the parsed positions to every registered listener. The instance is a synchronized
 * lazy singleton, and recycle only clears that reference, leaving the service in the companion in
 * place.
 */
package com.valberio.connectkit.carwindow

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.carwindow.bean.CarWindowPositionBean
import com.valberio.connectkit.carwindow.response.CarWindowPositionResponse
import com.valberio.connectkit.carwindow.service.CarWindowService
import com.valberio.connectkit.carwindow.service.ICarWindow
import com.valberio.connectkit.carwindow.signal.CarWindowListener

class CarWindowManager : BaseManager("carwindow"), ICarWindow {

    companion object {
        private val logTag = "BaseManager ：" + CarWindowManager::class.java.simpleName
        private var instance: CarWindowManager? = null
        private var carWindowService = CarWindowService()

        const val fun_getWindowPosition = "getWindowPosition"
        const val fun_oneControlWindow = "oneControlWindow"
        const val fun_closeWindow = "closeWindow"
        const val fun_openWindow = "openWindow"

        @Synchronized
        @JvmStatic
        fun getInstance(): CarWindowManager {
            if (instance == null) {
                instance = CarWindowManager()
            }
            return instance!!
        }
    }
    /**
     * Listeners in registration order, each at most once since registerCarWindowListener skips one
     * already present.
     */
    private val listeners = ArrayList<CarWindowListener>()
    override fun closeWindow(seats: IntArray, status: IntArray, callback: BMResultCallback<Boolean>?) {
        Log.v(logTag, "closeWindow")
        carWindowService.closeWindow(seats, status, callback)
    }

    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        Log.v(logTag, "dispatchAnswer : $method ,message is : $data")
        val callback = mResultCallBacks.get(msgId)
        if (callback != null) {
            when (method) {
                fun_getWindowPosition -> {
                    try {
                        // Malformed JSON throws here and is reported through onFail with the
                        // exception message, falling back to the exception's string form when the
                        // message is null.
                        val response = JSONObject.parseObject(data, CarWindowPositionResponse::class.java)
                        if (response.isSuccess) {
                            callback.onSuccess(response.position)
                        } else {
                            callback.onFail(response.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
                // The three control calls share one answer shape: only the success flag and error
                // text of the base response are read, and success maps to true.
                fun_oneControlWindow, fun_closeWindow, fun_openWindow -> {
                    try {
                        val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                        if (response.isSuccess) {
                            callback.onSuccess(true)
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
        // Any other signal name is ignored.
        when(signal) {
            "windowPositionChanged"-> {
                try {
                    val response = JSONObject.parseObject(data, CarWindowPositionResponse::class.java)
                    // Iterates a copy so a listener may register or unregister during its own
                    // callback without disturbing the loop.
                    for(i in listeners.toList()) {
                        i.onWindowPositionChanged(response.position)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getWindowPosition(seats: IntArray, callback: BMResultCallback<List<CarWindowPositionBean>>?) {
        Log.v(logTag, "getWindowPosition")
        carWindowService.getWindowPosition(seats, callback)
    }

    override fun oneControlWindow(seats: IntArray, status: IntArray, callback: BMResultCallback<Boolean>?) {
        Log.v(logTag, "oneControlWindow")
        carWindowService.oneControlWindow(seats, status, callback)
    }

    override fun openWindow(seats: IntArray, status: IntArray, callback: BMResultCallback<Boolean>?) {
        Log.v(logTag, "getPowermode")
        carWindowService.openWindow(seats, status, callback)
    }

    override fun recycle() {
        instance = null
    }

    fun registerCarWindowListener(listener:CarWindowListener) {
        // Adding the same listener twice is a no-op, so it is notified once per signal.
        if(listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    fun unregisterCarWindowListener(listener: CarWindowListener) {
        listeners.remove(listener)
    }
}
