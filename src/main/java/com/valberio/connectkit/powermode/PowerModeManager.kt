/*
 * Singleton power-mode manager built with the name "powermode". getPowermode is logged and passed
 * on to a PowerModeService held in the companion. Replies arrive at dispatchAnswer, which looks up
 * the pending callback by message id and reports the parsed mode or the error. dispatchSignal
 * parses powermodeChanged payloads and passes the mode to each registered listener.
 */
package com.valberio.connectkit.powermode

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.powermode.response.PowerModeResponse
import com.valberio.connectkit.powermode.service.IPowerMode
import com.valberio.connectkit.powermode.service.PowerModeService
import com.valberio.connectkit.powermode.signal.PowerModeListener

class PowerModeManager : BaseManager("powermode"), IPowerMode {
    /**
     * Plain ArrayList; dispatchSignal iterates over a copy, so a listener can unregister itself
     * during its own callback.
     */
    private val listeners: MutableList<PowerModeListener> = ArrayList()

    fun registerPowerModeListener(listener: PowerModeListener) {
        // A listener already present is not added again, so it is notified once per signal.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregisterPowerModeListener(listener: PowerModeListener) {
        listeners.remove(listener)
    }

    /**
     * 获取动力模式
     *
     * @param callback 回调
     */
    override fun getPowermode(callback: BMResultCallback<Int>?) {
        Log.v(TAG, "getPowermode")
        service.getPowermode(callback)
    }

    /**
     * Only clears the singleton; listeners registered here are not carried over to the next
     * instance.
     */
    override fun recycle() {
        instance = null
    }

    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        Log.v(TAG, "dispatchAnswer : $method ,message is : $data")
        // An answer with no callback stored under msgId is dropped silently.
        val callback = mResultCallBacks[msgId]
        if (null == callback) {
            return
        }
        // Only getPowermode answers are handled; any other method leaves the callback uncalled.
        if (fun_getPowermode == method) {
            try {
                val response = JSONObject.parseObject(data, PowerModeResponse::class.java)
                if (response.isSuccess) {
                    callback.onSuccess(response.mode)
                    return
                }
                callback.onFail(response.error)
            } catch (e: Exception) {
                // Parse errors reach the caller as a failure, using the exception's toString when
                // it has no message.
                callback.onFail(e.message ?: e.toString())
                e.printStackTrace()
            }
        }
    }

    override fun dispatchSignal(signal: String, data: String) {
        if ("powermodeChanged" == signal) {
            try {
                val response = JSONObject.parseObject(data, PowerModeResponse::class.java)
                for (l in listeners.toList()) {
                    l.onPowerModeChanged(response.mode)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private val TAG = "BaseManager \uff1a" + PowerModeManager::class.java.simpleName
        const val fun_getPowermode = "getPowermode"
        private var instance: PowerModeManager? = null
        private val service = PowerModeService()

        @JvmStatic
        @Synchronized
        fun getInstance(): PowerModeManager {
            if (instance == null) {
                instance = PowerModeManager()
            }
            return instance ?: throw NullPointerException()
        }
    }
}
