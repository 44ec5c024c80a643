/*
 * Forwards calibration lookups by name to a shared service object. Each JSON answer is matched by
 * message id to a stored callback and becomes either a success carrying the list of calibration
 * entries or a failure carrying an error text. The manager is a synchronized lazy singleton.
 * recycle only drops that reference, so the next getInstance builds a fresh manager while the
 * service in the companion stays the same. Signals are ignored.
 */
package com.valberio.connectkit.calibration

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.calibration.bean.CalibrationBean
import com.valberio.connectkit.calibration.response.CalibrationListResponse
import com.valberio.connectkit.calibration.service.CalibrationService
import com.valberio.connectkit.calibration.service.ICalibration

class CalibrationManager : BaseManager("calibration"), ICalibration {

    override fun getCalibration(names: Array<out String>, callback: BMResultCallback<List<CalibrationBean>>?) {
        Log.v(logTag, "getCalibration")
        calibrationService.getCalibration(names,callback)
    }

    companion object {
        private val logTag = "BaseManager ：" + CalibrationManager::class.java.simpleName
        private var instance: CalibrationManager? = null
        private var calibrationService = CalibrationService()

        const val fun_getCalibration = "getCalibration"

        @Synchronized
        @JvmStatic
        fun getInstance(): CalibrationManager {
            if (instance == null) {
                instance = CalibrationManager()
            }
            return instance!!
        }
    }

    override fun recycle() {
        instance = null
    }

    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        Log.v(logTag, "dispatchAnswer : $method ,message is : $data")
        val callback = mResultCallBacks.get(msgId)
        if (callback != null) {
            // Answers with any other method name leave the callback stored and unanswered.
            when (method) {
                fun_getCalibration -> {
                    // The entry is removed before parsing, so a repeated answer with the same
                    // message id finds no callback and is dropped.
                    mResultCallBacks.remove(msgId)
                    var answered = false
                    try {
                        val response = JSONObject.parseObject(
                            data,
                            CalibrationListResponse::class.java
                        )
                        val success = response.isSuccess
                        // Set before the callback runs, so an exception thrown inside onSuccess or
                        // onFail is only logged and the same caller never gets a second onFail.
                        answered = true
                        if (success) {
                            callback.onSuccess(response.list)
                        } else {
                            callback.onFail(response.error)
                        }
                    } catch (e: Exception) {
                        if (!answered) {
                            callback.onFail(e.message ?: e.toString())
                        }
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun dispatchSignal(signal: String, data: String) {

    }
}
