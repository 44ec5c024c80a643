/*
 * Singleton air conditioning manager that hands every command and query to one shared
 * AirconditionService and then routes what comes back. Answers enter dispatchAnswer with a method
 * name and a message id; the id selects the pending callback from mResultCallBacks, and the method
 * name decides how the JSON is parsed and which callback shape receives it. Signals enter
 * dispatchSignal by name, are parsed as AirConditionResponse and fan out to every registered
 * AirconditionListener. Callers get the manager through getInstance, and recycle drops that
 * instance so the next call builds a fresh one.
 */
package com.valberio.connectkit.aircondition

import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.aircondition.callback.BMGetTemperatureCallback
import com.valberio.connectkit.aircondition.callback.BMGetWindSizeCallback
import com.valberio.connectkit.aircondition.response.AirConditionResponse
import com.valberio.connectkit.aircondition.service.IAircondition
import com.valberio.connectkit.aircondition.service.AirconditionService
import com.valberio.connectkit.aircondition.signal.AirconditionListener
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import java.util.concurrent.CopyOnWriteArrayList

class AirconditionManager : BaseManager("aircondition"), IAircondition {
    companion object {
        /**
         * Log lines from this class carry the "BaseManager" prefix followed by the simple class
         * name.
         */
        private val TAG = "BaseManager ：" + AirconditionManager::class.java.simpleName

        /**
         * Created lazily by getInstance and cleared by recycle; it is the only reference the
         * companion keeps to a manager.
         */
        private var instance: AirconditionManager? = null

        /**
         * Lives in the companion rather than on the instance, so a manager built after recycle
         * reuses this same service object.
         */
        private var service = AirconditionService()


        /**
         * These strings must equal the method names passed to dispatchAnswer; a method name that
         * matches no constant in the when falls through, and its callback is never invoked from
         * this class.
         */
        const val fun_getTemperature = "getTemperature"
        const val fun_getWindSize = "getWindSize"
        const val fun_setTemperature = "setTemperature"
        const val fun_setTemperatureSync = "setTemperatureSync"

        const val fun_setAUTOStatus = "setAUTOStatus"
        const val fun_changeCycleMode = "changeCycleMode"
        const val fun_setWindDirection = "setWindDirection"
        const val fun_setWindSize = "setWindSize"
        const val fun_setACStatus = "setACStatus"
        const val fun_openAircondition = "openAircondition"
        const val fun_closeAircondition = "closeAircondition"
        const val fun_getCycleMode = "getCycleMode"
        const val fun_getWindDirection = "getWindDirection"
        const val fun_getAUTOStatus = "getAUTOStatus"
        const val fun_getAirconditionStatus = "getAirconditionStatus"
        const val fun_getACStatus = "getACStatus"
        const val fun_getTemperatureSync = "getTemperatureSync"

        /**
         * 获取实例
         *
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AirconditionManager {
            // The @Synchronized annotation makes this null check and the creation one step, so two
            // threads calling at once cannot each build their own manager.
            if (instance == null) {
                instance = AirconditionManager()
            }
            return instance!!
        }
    }


    /**
     * 监听集合
     */
    private val listeners = CopyOnWriteArrayList<AirconditionListener>()

    /**
     * 切换模式
     */
    override fun changeCycleMode(callback: BMResultCallback<Int>?) {
        // The callback is only handed on here; within this class it is invoked solely from
        // dispatchAnswer, once the matching answer arrives.
        Log.v(TAG, "changeCycleMode")
        service.changeCycleMode(callback)
    }

    /**
     * 关闭空调
     */
    override fun closeAircondition(callback: BMResultCallback<Boolean>?) {
        Log.v(TAG, "closeAircondition")
        service.closeAircondition(callback)
    }

    //<editor-fold desc=" 分发">
    @Suppress("UNCHECKED_CAST")
    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        // The whole payload is logged at verbose level before parsing, so a malformed answer can
        // still be seen in the log.
        Log.v(TAG, "dispatchAnswer : $method ,message is : $data")

        // Branches are grouped by the shape of the answer: Boolean acknowledgements, the
        // three-position temperature, Int status readings, wind size with its range, and Int value
        // readings.
        when (method) {
            fun_closeAircondition,
            fun_openAircondition,
            fun_setAUTOStatus,
            fun_setACStatus,
            fun_setWindSize,
            fun_setWindDirection,
            fun_setTemperatureSync,
            fun_setTemperature -> {
                // This method only looks up the callback by msgId; handleMessage removes it once
                // answered. An unknown msgId means the answer is ignored.
                mResultCallBacks[msgId]?.apply {
                    try {
                        // Only the success flag and error of the base response are read, so
                        // command answers need no subclass-specific fields.
                        val classSuccess: BaseResponseData =
                            JSONObject.parseObject(data, BaseResponseData::class.java)
                        // The cast to BMResultCallback<Boolean> is unchecked because the type
                        // argument is erased at runtime, which is what the Suppress annotation on
                        // this method covers.
                        if (classSuccess.isSuccess()) {
                            (this as BMResultCallback<Boolean/* 成功标记 */>).onSuccess(true)
                        } else {
                            onFail(classSuccess.error)
                        }
                    } catch (e: Exception) {
                        // An exception message can be null, so toString is used as a fallback and
                        // onFail always gets a non-null string.
                        onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
            }

            // Unlike the other branches, this one parses AirConditionResponse, because the reading
            // comes back as a param list rather than a single field.
            fun_getTemperature -> {
                mResultCallBacks[msgId]?.apply {
                    try {
                        val response: AirConditionResponse =
                            JSONObject.parseObject(data, AirConditionResponse::class.java)
                        if (response.isSuccess()) {
                            // All three start as null, so a position missing from param, or a null
                            // param list, still reaches onSuccess as a null temperature instead of
                            // a failure.
                            var deputyTemp: Float? = null
                            var mainTemp: Float? = null
                            var centreTemp: Float? = null
                            response.param?.forEach {
                                // Position 0 is deputy, 1 is main and 2 is centre; any other
                                // position is ignored, and a repeated position keeps its last
                                // value. For example, param [{position 1, value 22.5}, {position
                                // 0, value 20.0}] yields onSuccess(20.0, 22.5, null).
                                when (it.position) {
                                    0 -> deputyTemp = it.value
                                    1 -> mainTemp = it.value
                                    2 -> centreTemp = it.value
                                }
                            }
                            (this as BMGetTemperatureCallback).onSuccess(
                                deputyTemp,
                                mainTemp,
                                centreTemp
                            )
                        } else {
                            onFail(response.error)
                        }
                    } catch (e: Exception) {
                        onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }

                }
            }

            // These readings deliver the status field of the base response, whereas the
            // value-based branch below delivers the value field.
            fun_getTemperatureSync,
            fun_getACStatus,
            fun_getAirconditionStatus,
            fun_getAUTOStatus -> {
                mResultCallBacks[msgId]?.apply {
                    try {
                        val classSuccess: BaseResponseData =
                            JSONObject.parseObject(data, BaseResponseData::class.java)
                        if (classSuccess.isSuccess()) {
                            (this as BMResultCallback<Int>/* 状态 */).onSuccess(classSuccess.status)
                        } else {
                            onFail(classSuccess.error)
                        }
                    } catch (e: Exception) {
                        onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
            }

            fun_getWindSize -> {
                mResultCallBacks[msgId]?.apply {
                    try {
                        val responseData: AirConditionResponse =
                            JSONObject.parseObject(data, AirConditionResponse::class.java)
                        // Both range bounds are required. A null range throws
                        // NullPointerException, which the catch turns into onFail with the
                        // exception's string form. A range shorter than two entries throws an
                        // index exception, which also ends in onFail. For example, value 3 with
                        // range [1, 7] yields onSuccess(3, 1, 7).
                        if (responseData.isSuccess()) {
                            (this as BMGetWindSizeCallback).onSuccess(
                                responseData.value,
                                responseData.range?.get(0) ?: throw NullPointerException(),
                                responseData.range?.get(1) ?: throw NullPointerException()
                            )
                        } else {
                            onFail(responseData.error)
                        }
                    } catch (e: Exception) {
                        onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
            }
            // changeCycleMode is answered like the getters, with the Int value field rather than a
            // Boolean acknowledgement.
            fun_changeCycleMode,
            fun_getWindDirection,
            fun_getCycleMode -> {
                mResultCallBacks[msgId]?.apply {
                    try {
                        val classSuccess: BaseResponseData =
                            JSONObject.parseObject(data, BaseResponseData::class.java)
                        if (classSuccess.isSuccess()) {
                            (this as BMResultCallback<Int>/* 值 */).onSuccess(classSuccess.value)
                        } else {
                            onFail(classSuccess.error)
                        }
                    } catch (e: Exception) {
                        onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
            }


        }
    }

    /**
     * Signal names are matched as literal strings, not as the fun_ constants, and an unknown name
     * is ignored. Wind size, wind direction and cycle mode forward the value field, while the
     * status-type signals forward the status field.
     */
    override fun dispatchSignal(signal: String, data: String) {
        when (signal) {
            "windSizeChanged" -> {
                // A parse failure is only printed, so listeners receive nothing for that signal
                // and are not told that it failed.
                try {
                    var response = JSONObject.parseObject(data, AirConditionResponse::class.java)
                    // The loop sits inside the try, so if one listener throws, the listeners after
                    // it in the list miss this signal.
                    listeners.forEach {
                        it.onWindSizeChanged(response.value)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "windDirectionChanged" -> {
                try {
                    var response = JSONObject.parseObject(data, AirConditionResponse::class.java)
                    listeners.forEach {
                        it.onWindDirectionChanged(response.value)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "ACStatusChanged" -> {
                // ACStatusChanged reads status, not value, from the same response type that the
                // wind signals use.
                try {
                    var response = JSONObject.parseObject(data, AirConditionResponse::class.java)
                    listeners.forEach {
                        it.onACStatusChanged(response.status)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "temperatureSyncChanged" -> {
                // temperatureSyncChanged forwards the status field, matching how the
                // getTemperatureSync answer is read in dispatchAnswer.
                try {
                    var response = JSONObject.parseObject(data, AirConditionResponse::class.java)
                    listeners.forEach {
                        it.onTemperatureSyncChanged(response.status)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "cycleModeChanged" -> {
                try {
                    var response = JSONObject.parseObject(data, AirConditionResponse::class.java)
                    listeners.forEach {
                        it.onCycleModeChanged(response.value)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "temperatureChanged" -> {
                // Positions map exactly as in the getTemperature answer, so a listener receives
                // deputy, main and centre in that order, each null when absent.
                try {
                    var response = JSONObject.parseObject(data, AirConditionResponse::class.java)
                    var deputyTemp: Float? = null
                    var mainTemp: Float? = null
                    var centreTemp: Float? = null
                    response.param?.forEach {
                        when (it.position) {
                            0 -> deputyTemp = it.value
                            1 -> mainTemp = it.value
                            2 -> centreTemp = it.value
                        }
                    }
                    // The listener argument order is deputy, main, centre, which differs from
                    // setTemperature, which takes main first.
                    listeners.forEach {
                        it.onTemperatureChanged(deputyTemp, mainTemp, centreTemp)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "airconditionStatusChanged" -> {
                // airconditionStatusChanged forwards the status field, matching how the
                // getAirconditionStatus answer is read.
                try {
                    var response = JSONObject.parseObject(data, AirConditionResponse::class.java)
                    listeners.forEach {
                        it.onAirconditionStatusChanged(response.status)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "AUTOStatusChanged" -> {
                // AUTOStatusChanged forwards the status field, matching the getAUTOStatus answer.
                try {
                    var response = JSONObject.parseObject(data, AirConditionResponse::class.java)
                    listeners.forEach {
                        it.onAUTOStatusChanged(response.status)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    //</editor-fold>


    /**
     * 获取AC状态
     */
    override fun getACStatus(callback: BMResultCallback<Int>?) {
        Log.v(TAG, "getACStatus")
        service.getACStatus(callback)
    }

    /**
     * 获取auto状态
     */
    override fun getAUTOStatus(callback: BMResultCallback<Int>?) {
        Log.v(TAG, "getAUTOStatus")
        service.getAUTOStatus(callback)
    }

    /**
     * 空调状态
     */
    override fun getAirconditionStatus(callback: BMResultCallback<Int>?) {
        Log.v(TAG, "getAirconditionStatus")
        service.getAirconditionStatus(callback)
    }

    /**
     * 获取循环模式
     */
    override fun getCycleMode(callback: BMResultCallback<Int>?) {
        Log.v(TAG, "getCycleMode")
        service.getCycleMode(callback)
    }

    /**
     * 温度
     */
    override fun getTemperature(positions: IntArray, callback: BMGetTemperatureCallback?) {
        // positions is passed on unchanged; the answer branch fills only positions 0, 1 and 2 from
        // whatever the reply contains.
        Log.v(TAG, "getTemperature")
        service.getTemperature(positions, callback)
    }

    /**
     * 同步状态
     */
    override fun getTemperatureSync(callback: BMResultCallback<Int>?) {
        Log.v(TAG, "getTemperatureSync")
        service.getTemperatureSync(callback)
    }

    /**
     * 获取送风模式
     */
    override fun getWindDirection(callback: BMResultCallback<Int>?) {
        Log.v(TAG, "getWindDirection")
        service.getWindDirection(callback)
    }

    /**
     * 风速
     */
    override fun getWindSize(callback: BMGetWindSizeCallback?) {
        Log.v(TAG, "getWindSize")
        service.getWindSize(callback)
    }

    override fun openAircondition(callback: BMResultCallback<Boolean>?) {
        Log.v(TAG, "openAircondition")
        service.openAircondition(callback)
    }

    /**
     * Only the singleton reference is cleared. The listener list goes with the old object, so the
     * next getInstance starts with no listeners but the same companion service, and anyone still
     * holding the old manager can keep using it.
     */
    override fun recycle() {
        instance = null
    }

    /**
     * 注册监听
     */
    fun registerAirconditionListener(listener: AirconditionListener) {
        // A listener that is already present is ignored, so each listener is called at most once
        // per signal. The list is a CopyOnWriteArrayList, so dispatchSignal can iterate it while
        // other threads register or unregister.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    /**
     * 设置AC状态
     */
    override fun setACStatus(status: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(TAG, "setACStatus")
        service.setACStatus(status, callback)
    }

    /**
     * 设置自动模式
     */
    override fun setAUTOStatus(status: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(TAG, "setAUTOStatus")
        service.setAUTOStatus(status, callback)
    }

    /**
     * 设置温度
     */
    override fun setTemperature(mainTemp: Float?, deputyTemp: Float?, callback: BMResultCallback<Boolean>?) {
        // The temperatures are forwarded in main, deputy order, exactly as received.
        Log.v(TAG, "setTemperature")
        service.setTemperature(mainTemp, deputyTemp, callback)
    }

    /**
     * 设置温度同步
     */
    override fun setTemperatureSync(status: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(TAG, "setTemperatureSync")
        service.setTemperatureSync(status, callback)
    }

    /**
     * 设置送风模式
     */
    override fun setWindDirection(direction: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(TAG, "setWindDirection")
        service.setWindDirection(direction, callback)
    }

    /**
     * 设置风速
     */
    override fun setWindSize(size: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(TAG, "setWindSize")
        service.setWindSize(size, callback)
    }

    /**
     * 取消注册
     */
    fun unregisterAirconditionListener(listener: AirconditionListener) {
        // Removing a listener that was never registered has no effect.
        listeners.remove(listener)
    }
}
