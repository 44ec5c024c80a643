/*
 * Bridges the aircleaner channel to app code. The request methods log and forward to a shared
 * DefaultAircleanerService. dispatchAnswer decodes a reply by its method name and completes the
 * callback stored under its msgId, and dispatchSignal parses change signals and notifies every
 * registered AircleanerListener. Replies and signals are parsed with fastjson into
 * BaseResponseData, or into AirCleanerResponse where the nested life, gear or mode objects are
 * needed. Parse and cast failures are caught: answers turn them into onFail, while signals only
 * print the stack trace. One instance is created lazily on first getInstance, and recycle discards
 * it.
 */
package com.valberio.connectkit.aircleaner

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.aircleaner.callback.BMAircleanerFilterLifeCallback
import com.valberio.connectkit.aircleaner.callback.BMAircleanerGearCallback
import com.valberio.connectkit.aircleaner.callback.BMAircleanerModeCallback
import com.valberio.connectkit.aircleaner.response.AirCleanerResponse
import com.valberio.connectkit.aircleaner.service.DefaultAircleanerService
import com.valberio.connectkit.aircleaner.service.IAirCleaner
import com.valberio.connectkit.aircleaner.signal.AircleanerListener
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes "aircleaner" to BaseManager and reads the inherited mResultCallBacks map to complete
 * requests.
 */
class AircleanerManager : BaseManager("aircleaner") , IAirCleaner {

    companion object {
        private val tag = "BaseManager ：${AircleanerManager::class.java.simpleName}"
        /**
         * dispatchAnswer compares the incoming method against these names, and each one selects
         * the response type to parse and the callback cast to apply.
         */
        const val fun_openAircleaner = "openAircleaner"
        const val fun_closeAircleaner = "closeAircleaner"
        const val fun_getAircleanerStatus = "getAircleanerStatus"
        const val fun_getAircleanerFilterLife = "getAircleanerFilterLife"
        const val fun_setAircleanerGear = "setAircleanerGear"
        const val fun_getAircleanerGear = "getAircleanerGear"
        const val fun_setAircleanerMode = "setAircleanerMode"
        const val fun_getAircleanerMode = "getAircleanerMode"
        const val fun_getAcInsideAirQuality = "getAcInsideAirQuality"


        private var instance: AircleanerManager? = null
            /**
             * The getter builds the manager whenever the field is null, so getInstance never
             * returns null, even right after recycle.
             */
            @JvmName("getOrCreateInstance") get() {
                if (field == null) {
                    field = AircleanerManager()
                }
                return field
            }

        /**
         * Synchronized, so concurrent first calls through this method build only one manager.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AircleanerManager {
           return instance!!

        }

        /**
         * The current instance shares this service, and recycle does not reset it.
         */
        private var service = DefaultAircleanerService()

    }

    /**
     * Signal names are matched as literals, and unlisted signals are ignored. Each branch prints
     * and swallows its own parse error, so listeners get nothing for a malformed payload.
     */
    override fun dispatchSignal(signal: String, data: String) {
        when(signal){
            "aircleanerFilterLifeChanged" -> {
                try {
                    // With life.range = [a, b], listeners receive (used, a, b), and a missing life
                    // gives three nulls. A range with fewer than two elements throws while the
                    // first listener's arguments are built, so no listener is notified.
                    val result = JSONObject.parseObject(data, AirCleanerResponse::class.java)

                    // listeners is a CopyOnWriteArrayList, so forEach walks a snapshot and
                    // tolerates register or unregister calls made from inside a callback.
                    listeners.forEach {
                        it.onAircleanerFilterLifeChanged(result.life?.used,result.life?.range?.get(0), result.life?.range?.get(1))
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            "aircleanerGearChanged" -> {
                try {
                    // Gear changes read the flat value field of BaseResponseData, not the nested
                    // gear object used by the getAircleanerGear answer.
                    val result = JSONObject.parseObject(data, BaseResponseData::class.java)

                    listeners.forEach {
                        it.onAircleanerGearChanged(result.value)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            "aircleanerModeChanged" -> {
                try {
                    val result = JSONObject.parseObject(data, BaseResponseData::class.java)

                    listeners.forEach {
                        it.onAircleanerModeChanged(result.value)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            "aircleanerStatusChanged" -> {
                try {
                    // Status comes from the status field, unlike the gear, mode and air-quality
                    // signals, which read value.
                    val result = JSONObject.parseObject(data, BaseResponseData::class.java)

                    listeners.forEach {
                        it.onAircleanerStatusChanged(result.status)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
            "acInsideAirQualityChanged" -> {
                try {
                    val result = JSONObject.parseObject(data, BaseResponseData::class.java)

                    listeners.forEach {
                        it.onAcInsideAirQualityChanged(result.value)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }


        }
    }

    /**
     * Every branch checks isSuccess first and otherwise passes responseData.error to onFail. A
     * thrown parse or cast error is reported with its message, or with its toString when the
     * message is null. With no callback for the msgId, or a method outside these branches, nothing
     * is called.
     */
    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        Log.v(tag,"dispatchAnswer : $method ,message is : $data")
        val callback = mResultCallBacks[msgId]
        if (callback != null) {
            when (method) {
                fun_openAircleaner -> {
                    try {
                        val responseData =
                            JSONObject.parseObject(
                                data,
                                BaseResponseData::class.java
                            )
                        // Open, close, set gear and set mode all report plain true on success, so
                        // no device state reaches the caller.
                        if (responseData.isSuccess) {
                            (callback as BMResultCallback<Boolean>).onSuccess(true)
                        } else {
                            callback.onFail(responseData.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
                fun_closeAircleaner -> {
                    try {
                        val responseData =
                            JSONObject.parseObject(
                                data,
                                BaseResponseData::class.java
                            )
                        if (responseData.isSuccess) {
                            (callback as BMResultCallback<Boolean>).onSuccess(true)
                        } else {
                            callback.onFail(responseData.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }

                fun_setAircleanerGear -> {
                    try {
                        val responseData =
                            JSONObject.parseObject(
                                data,
                                BaseResponseData::class.java
                            )
                        if (responseData.isSuccess) {
                            (callback as BMResultCallback<Boolean>).onSuccess(true)
                        } else {
                            callback.onFail(responseData.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }

                fun_setAircleanerMode -> {
                    try {
                        val responseData =
                            JSONObject.parseObject(
                                data,
                                BaseResponseData::class.java
                            )
                        if (responseData.isSuccess) {
                            (callback as BMResultCallback<Boolean>).onSuccess(true)
                        } else {
                            callback.onFail(responseData.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
                fun_getAircleanerStatus -> {
                    try {
                        val responseData =
                            JSONObject.parseObject(
                                data,
                                BaseResponseData::class.java
                            )
                        // status is nullable and passed on as is, so a success reply without it
                        // yields onSuccess(null).
                        if (responseData.isSuccess) {
                            (callback as BMResultCallback<Int?>).onSuccess(responseData.status)
                        } else {
                            callback.onFail(responseData.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
                fun_getAircleanerFilterLife -> {
                    try {
                        val responseData =
                            JSONObject.parseObject(
                                data,
                                AirCleanerResponse::class.java
                            )
                        // The same index rule as the filter-life signal applies: range [a, b]
                        // becomes the second and third arguments. A shorter range throws
                        // IndexOutOfBoundsException, which ends in onFail.
                        if (responseData.isSuccess) {
                            (callback as BMAircleanerFilterLifeCallback).onSuccess(responseData.life?.used,responseData.life?.range?.get(0),responseData.life?.range?.get(1))
                        } else {
                            callback.onFail(responseData.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
                fun_getAircleanerGear -> {
                    try {
                        val responseData =
                            JSONObject.parseObject(
                                data,
                                AirCleanerResponse::class.java
                            )
                        // Passes value and values from the nested gear object, and both are null
                        // when gear is absent.
                        if (responseData.isSuccess) {
                            (callback as BMAircleanerGearCallback).onSuccess(responseData.gear?.value,responseData.gear?.values)
                        } else {
                            callback.onFail(responseData.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
                fun_getAircleanerMode -> {
                    try {
                        val responseData =
                            JSONObject.parseObject(
                                data,
                                AirCleanerResponse::class.java
                            )
                        // Mode mirrors gear: value and values come from the nested mode object,
                        // and both are null if it is missing.
                        if (responseData.isSuccess) {
                            (callback as BMAircleanerModeCallback).onSuccess(responseData.mode?.value,responseData.mode?.values)
                        } else {
                            callback.onFail(responseData.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
                fun_getAcInsideAirQuality -> {
                    try {
                        val responseData =
                            JSONObject.parseObject(
                                data,
                                BaseResponseData::class.java
                            )
                        // Air quality is read from the flat value field of BaseResponseData.
                        if (responseData.isSuccess) {
                            (callback as BMResultCallback<Int?>).onSuccess(responseData.value)
                        } else {
                            callback.onFail(responseData.error)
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
     * 业务功能实现
     */
    override fun openAircleaner(callback: BMResultCallback<Boolean>?) {
        // Logs and delegates to the shared service, with no validation or state change in this
        // class.
        Log.v(tag,"openAircleaner")
        service.openAircleaner(callback)
    }

    override fun closeAircleaner(callback: BMResultCallback<Boolean>?) {
        Log.v(tag,"closeAircleaner")
        service.closeAircleaner(callback)
    }

    override fun getAircleanerStatus(callback: BMResultCallback<Int?>?) {
        Log.v(tag,"getAircleanerStatus")
        service.getAircleanerStatus(callback)
    }

    override fun getAircleanerFilterLife(callback: BMAircleanerFilterLifeCallback?) {
        Log.v(tag,"getAircleanerFilterLife")
        service.getAircleanerFilterLife(callback)
    }

    override fun setAircleanerGear(value: Int, callback: BMResultCallback<Boolean>?) {
        // value is forwarded without any range check in this class.
        Log.v(tag,"setAircleanerGear")
        service.setAircleanerGear(value,callback)
    }

    override fun getAircleanerGear(callback: BMAircleanerGearCallback?) {
        Log.v(tag,"getAircleanerGear")
        service.getAircleanerGear(callback)
    }

    override fun setAircleanerMode(value: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(tag,"setAircleanerMode")
        service.setAircleanerMode(value,callback)
    }

    override fun getAircleanerMode(callback: BMAircleanerModeCallback?) {
        Log.v(tag,"getAircleanerMode")
        service.getAircleanerMode(callback)
    }

    override fun getAcInsideAirQuality(callback: BMResultCallback<Int?>?) {
        Log.v(tag,"getAcInsideAirQuality")
        service.getAcInsideAirQuality(callback)
    }

    /**
     * 信号事件监听器
     */
    private val listeners = CopyOnWriteArrayList<AircleanerListener>()
    /**
     * The equality check prevents duplicate entries, so one listener is called once per signal.
     */
    fun registerAircleanerListener(listener: AircleanerListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Removing a listener that is not present leaves the list unchanged.
     */
    fun unregisterAircleanerListener(listener: AircleanerListener) {
        listeners.remove(listener)
    }

    /**
     * This only clears the singleton. Listeners stay on the old object, and the next getInstance
     * returns a new manager with none registered.
     */
    override fun recycle() {
        instance = null
    }
}
