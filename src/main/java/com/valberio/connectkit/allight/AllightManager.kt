/*
 * Serves as the entry point for allight: each get and set call is logged and handed to one shared
 * AllightServiceImpl. Replies come back through dispatchAnswer, which finds the pending callback
 * by msgId in mResultCallBacks and parses the body with fastjson. It resolves a getter with the
 * reply's value and a setter with true. Pushed signals come back through dispatchSignal and are
 * passed on to every registered AllightListener. The manager itself is a lazily created singleton
 * that recycle() drops, so the next getInstance() builds a fresh one.
 */
package com.valberio.connectkit.allight

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.allight.response.AllightResponse
import com.valberio.connectkit.allight.service.AllightServiceImpl
import com.valberio.connectkit.allight.service.IAllight
import com.valberio.connectkit.allight.signal.AllightListener
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.base.BaseSignalResponse

/**
 * The "allight" string goes to BaseManager's constructor, and dispatchAnswer reads the
 * mResultCallBacks map that BaseManager supplies.
 */
class AllightManager : BaseManager("allight"), IAllight {
    /**
     * Each fun_ constant equals its own name, so the method string that dispatchAnswer matches is
     * the literal operation name, for example "getALLightZone".
     */
    companion object {
        const val fun_setALLightFollowMode = "setALLightFollowMode"
        const val fun_setALLightEffect = "setALLightEffect"
        const val fun_setALLightBreathState = "setALLightBreathState"
        const val fun_setALLightZone = "setALLightZone"
        const val fun_setALLightColor = "setALLightColor"
        const val fun_setALLightOpenStatus = "setALLightOpenStatus"
        const val fun_setALLightLuminance = "setALLightLuminance"

        const val fun_getALLightLuminance = "getALLightLuminance"
        const val fun_getALLightFollowMode = "getALLightFollowMode"
        const val fun_getALLightEffect = "getALLightEffect"
        const val fun_getALLightOpenStatus = "getALLightOpenStatus"
        const val fun_getALLightColor = "getALLightColor"
        const val fun_getALLightBreathState = "getALLightBreathState"
        const val fun_getALLightZone = "getALLightZone"


        /**
         * Used as the log tag for every Log.v call in this class, so all allight traffic can be
         * filtered under one tag.
         */
        private val tag = "BaseManager ："+ AllightManager::class.java.simpleName

        private var instance: AllightManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AllightManager {
            if (instance == null) {
                instance = AllightManager()
            }
            return instance!!
        }

        /**
         * Lives in the companion, not in the instance, so one service object is shared by every
         * manager instance and is not replaced when recycle() clears the singleton.
         */
        private var service: AllightServiceImpl = AllightServiceImpl()
    }

    /**
     * Clearing the singleton means the next getInstance() returns a new manager with an empty
     * listener list; listeners registered on the old instance are not carried over.
     */
    override fun recycle() {
        instance = null
    }

    /**
     * An ArrayList with no locking; dispatchSignal iterates over a copy of it, so registering or
     * unregistering during a dispatch does not disturb the loop in progress.
     */
    private val listeners = arrayListOf<AllightListener>()

    /**
     * The contains check keeps each listener in the list once, so registering the same object
     * twice still yields a single call per signal.
     */
    fun registerAllightListener(listener: AllightListener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener)
        }
    }

    /**
     * Removing a listener that was never registered is a no-op.
     */
    fun unregisterAllightListener(listener: AllightListener) {
        this.listeners.remove(listener)
    }

    /**
     * Each getter only logs and delegates to the shared service; the outcome reaches the callback
     * later, and for the replies handled here dispatchAnswer resolves it.
     */
    override fun getALLightLuminance(callback: BMResultCallback<Int>?) {
        Log.v(tag, "getALLightLuminance")
        service.getALLightLuminance(callback)
    }

    override fun getALLightFollowMode(callback: BMResultCallback<Int>?) {
        Log.v(tag, "getALLightFollowMode")
        service.getALLightFollowMode(callback)
    }

    override fun getALLightEffect(callback: BMResultCallback<Int>?) {
        Log.v(tag, "getALLightEffect")
        service.getALLightEffect(callback)
    }

    override fun getALLightOpenStatus(callback: BMResultCallback<Int>?) {
        Log.v(tag, "getALLightOpenStatus")
        service.getALLightOpenStatus(callback)
    }

    /**
     * Colour is the only property carried as a String; the other getters use
     * BMResultCallback<Int>.
     */
    override fun getALLightColor(callback: BMResultCallback<String>?) {
        Log.v(tag, "getALLightColor")
        service.getALLightColor(callback)
    }

    override fun getALLightBreathState(callback: BMResultCallback<Int>?) {
        Log.v(tag, "getALLightBreathState")
        service.getALLightBreathState(callback)
    }

    override fun getALLightZone(callback: BMResultCallback<Int>?) {
        Log.v(tag, "getALLightZone")
        service.getALLightZone(callback)
    }

    /**
     * Each setter logs the requested value and delegates; it does no range checking of its own
     * before the service call.
     */
    override fun setALLightLuminance(value: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(tag, "setALLightLuminance:" + value)
        service.setALLightLuminance(value, callback)
    }

    override fun setALLightFollowMode(value: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(tag, "setALLightFollowMode:" + value)
        service.setALLightFollowMode(value, callback)
    }

    override fun setALLightEffect(value: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(tag, "setALLightEffect:" + value)
        service.setALLightEffect(value, callback)
    }

    override fun setALLightOpenStatus(value: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(tag, "setALLightOpenStatus:" + value)
        service.setALLightOpenStatus(value, callback)
    }

    /**
     * The colour is passed through as a String, matching the String value that the colour getter
     * and the colour-change signal carry.
     */
    override fun setALLightColor(value: String, callback: BMResultCallback<Boolean>?) {
        Log.v(tag, "setALLightColor:" + value)
        service.setALLightColor(value, callback)
    }

    override fun setALLightBreathState(value: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(tag, "setALLightBreathState:" + value)
        service.setALLightBreathState(value, callback)
    }

    override fun setALLightZone(value: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(tag, "setALLightZone:" + value)
        service.setALLightZone(value, callback)
    }

    /**
     * Resolves one pending request: if msgId has no registered callback, or method matches no fun_
     * constant, the reply is only logged and no callback runs.
     */
    override fun dispatchAnswer(method: String?, msgId: String, messageBody: String) {
        Log.v(tag, "dispatchAnswer : " + method + " ,message is : " + messageBody)
        val callback = this.mResultCallBacks[msgId]
        if (callback != null) {
            // Shared by the setter branches; the getter branches declare their own local instead.
            var dataResponse: BaseResponseData
            when (method) {
                // Getter branches parse the body as BaseResponseData and hand its value to
                // onSuccess, or its error to onFail when isSuccess is false.
                fun_getALLightBreathState -> run {
                    val data: BaseResponseData
                    try {
                        data = JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (data.isSuccess) {
                            callback!!.onSuccess(data.value)
                        } else {
                            callback!!.onFail(data.error)
                        }
                    } catch (e: Exception) {
                        // Any parse or callback exception becomes onFail with the exception's
                        // message, or with its toString() when the message is null, so a malformed
                        // body still produces a failure callback.
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                // The colour reply is parsed as AllightResponse rather than BaseResponseData, so
                // its value reaches the callback in the String form that getALLightColor expects.
                fun_getALLightColor -> run {
                    val colorData: AllightResponse
                    try {
                        colorData = JSONObject.parseObject(messageBody, AllightResponse::class.java)
                        if (colorData.isSuccess) {
                            callback!!.onSuccess(colorData.value)
                        } else {
                            callback!!.onFail(colorData.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                fun_getALLightEffect -> run {
                    val data: BaseResponseData
                    try {
                        data = JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (data.isSuccess) {
                            callback!!.onSuccess(data.value)
                        } else {
                            callback!!.onFail(data.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                fun_getALLightFollowMode -> run {
                    val data: BaseResponseData
                    try {
                        data = JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (data.isSuccess) {
                            callback!!.onSuccess(data.value)
                        } else {
                            callback!!.onFail(data.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                fun_getALLightLuminance -> run {
                    val data: BaseResponseData
                    try {
                        data = JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (data.isSuccess) {
                            callback!!.onSuccess(data.value)
                        } else {
                            callback!!.onFail(data.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                fun_getALLightOpenStatus -> run {
                    val data: BaseResponseData
                    try {
                        data = JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (data.isSuccess) {
                            callback!!.onSuccess(data.value)
                        } else {
                            callback!!.onFail(data.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                fun_getALLightZone -> run {
                    val data: BaseResponseData
                    try {
                        data = JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (data.isSuccess) {
                            callback!!.onSuccess(data.value)
                        } else {
                            callback!!.onFail(data.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                // Setter branches ignore any value in the reply: for a body that parses with
                // isSuccess true the callback gets onSuccess(true); otherwise it gets onFail with
                // the reply's error.
                fun_setALLightBreathState -> run {
                    try {
                        dataResponse =
                            JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (dataResponse.isSuccess) {
                            callback!!.onSuccess(true)
                        } else {
                            callback!!.onFail(dataResponse.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                fun_setALLightColor -> run {
                    try {
                        dataResponse =
                            JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (dataResponse.isSuccess) {
                            callback!!.onSuccess(true)
                        } else {
                            callback!!.onFail(dataResponse.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                fun_setALLightEffect -> run {
                    try {
                        dataResponse =
                            JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (dataResponse.isSuccess) {
                            callback!!.onSuccess(true)
                        } else {
                            callback!!.onFail(dataResponse.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                fun_setALLightFollowMode -> run {
                    try {
                        dataResponse =
                            JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (dataResponse.isSuccess) {
                            callback!!.onSuccess(true)
                        } else {
                            callback!!.onFail(dataResponse.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                fun_setALLightLuminance -> run {
                    try {
                        dataResponse =
                            JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (dataResponse.isSuccess) {
                            callback!!.onSuccess(true)
                        } else {
                            callback!!.onFail(dataResponse.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                fun_setALLightOpenStatus -> run {
                    try {
                        dataResponse =
                            JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (dataResponse.isSuccess) {
                            callback!!.onSuccess(true)
                        } else {
                            callback!!.onFail(dataResponse.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
                // A zone reply such as method "setALLightZone" with a successful body ends in
                // onSuccess(true), while method "getALLightZone" with the same kind of body ends
                // in onSuccess(value).
                fun_setALLightZone -> run {
                    try {
                        dataResponse =
                            JSONObject.parseObject(messageBody, BaseResponseData::class.java)
                        if (dataResponse.isSuccess) {
                            callback!!.onSuccess(true)
                        } else {
                            callback!!.onFail(dataResponse.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    /**
     * Passes one pushed change to the listeners; nothing in this method looks at mResultCallBacks,
     * so signals never complete a pending request.
     */
    override fun dispatchSignal(signal: String, message: String) {
        Log.v(tag, "dispatchSignal : " + signal + " ,message is : " + message)
        // The colour signal is handled apart from the others because its payload is parsed as
        // AllightResponse, carrying a String value, while the other signals use
        // BaseSignalResponse.
        if (signal == "aLLightColorChanged") {
            try {
                val colorData = JSONObject.parseObject(message, AllightResponse::class.java)
                // Each listener runs in its own try over a copy of the list, so one that throws
                // or unregisters does not stop the rest.
                for (l in listeners.toList()) {
                    try {
                        l.onALLightColorChanged(colorData.value)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                // If the colour payload fails to parse, the error is only printed and no listener
                // is called.
                e.printStackTrace()
            }

        } else {
            try {
                // The body is parsed once, before the loop; if parsing throws, no listener hears
                // about this signal at all.
                val data = JSONObject.parseObject(message, BaseSignalResponse::class.java)
                for (l in listeners.toList()) {
                    try {
                        // An unrecognised signal name matches no branch, so the body is still
                        // parsed but each listener is skipped silently.
                        when (signal) {
                            "aLLightBreathChanged" -> l.onALLightBreathChanged(data.value)
                            "aLLightEffectChanged" -> l.onALLightEffectChanged(data.value)
                            "aLLightFollowModeChanged" -> l.onALLightFollowModeChanged(data.value)
                            "aLLightLuminanceChanged" -> l.onALLightLuminanceChanged(data.value)
                            "aLLightOpenStatusChanged" -> l.onALLightOpenStatusChanged(data.value)
                            "aLLightZoneChanged" -> l.onALLightZoneChanged(data.value)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
