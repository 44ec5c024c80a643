/*
 * Singleton manager for seat vent, heat and position, built with the name "seat". Each get and set
 * call is logged and passed on unchanged to a SeatService held in the companion. Replies reach
 * dispatchAnswer with a method name and a message id: the three query methods yield the parsed
 * position list, and the three control methods yield true or the reply's error. Signals reach
 * dispatchSignal, which parses one position list and routes it to the listener method that matches
 * the signal name.
 */
package com.valberio.connectkit.seat

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.seat.bean.SeatPositionBean
import com.valberio.connectkit.seat.response.SeatPositionResponse
import com.valberio.connectkit.seat.service.ISeat
import com.valberio.connectkit.seat.service.SeatService
import com.valberio.connectkit.seat.signal.SeatListener
import java.util.concurrent.CopyOnWriteArrayList

class SeatManager : BaseManager("seat"), ISeat {
    companion object {
        private val TAG = "BaseManager \uff1a" + SeatManager::class.java.simpleName
        /**
         * Cleared by recycle; the next getInstance then creates a new manager, while the service
         * held here is kept.
         */
        private var instance: SeatManager? = null
        private val service = SeatService()
        const val fun_getSeatVentStatus = "getSeatVentStatus"
        const val fun_getSeatHeatStatus = "getSeatHeatStatus"
        const val fun_getSeatshiftPosition = "getSeatshiftPosition"
        const val fun_seatVentControl = "seatVentControl"
        const val fun_seatHeatControl = "seatHeatControl"
        const val fun_seatshiftControl = "seatshiftControl"

        /**
         * Synchronized so that concurrent first calls build a single instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): SeatManager {
            if (instance == null) {
                instance = SeatManager()
            }
            return instance ?: throw NullPointerException()
        }
    }

    /**
     * CopyOnWriteArrayList lets dispatchSignal iterate a snapshot while listeners register or
     * unregister, even from inside a callback.
     */
    private val listeners: MutableList<SeatListener> = CopyOnWriteArrayList()

    fun registerSunroofShadeListener(listener: SeatListener) {
        // A listener already present is not added again, so it gets each signal once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregisterSunroofShadeListener(listener: SeatListener) {
        listeners.remove(listener)
    }

    /**
     * 获取座椅通风信息
     *
     * @param seats  请求参数
     * @param callback 回调
     */
    override fun getSeatVentStatus(
        seats: ArrayList<Int>,
        callback: BMResultCallback<ArrayList<SeatPositionBean>>?
    ) {
        Log.v(TAG, "getSeatVentStatus")
        // Delegation adds no checks; seats and callback go to the service unchanged.
        service.getSeatVentStatus(seats, callback)
    }

    /**
     * 设置座椅通风状态
     *
     * @param seats  请求参数
     * @param callback 回调
     */
    override fun setSeatVentStatus(
        seats: ArrayList<SeatPositionBean>,
        callback: BMResultCallback<Boolean>?
    ) {
        Log.v(TAG, "setSeatVentStatus")
        service.setSeatVentStatus(seats, callback)
    }

    /**
     * 获取座椅加热信息
     *
     * @param seats  请求参数
     * @param callback 回调
     */
    override fun getSeatHeatStatus(
        seats: ArrayList<Int>,
        callback: BMResultCallback<ArrayList<SeatPositionBean>>?
    ) {
        Log.v(TAG, "getSeatHeatStatus")
        service.getSeatHeatStatus(seats, callback)
    }

    /**
     * 设置座椅加热信息
     *
     * @param seats  请求参数
     * @param callback 回调
     */
    override fun setSeatHeatStatus(
        seats: ArrayList<SeatPositionBean>,
        callback: BMResultCallback<Boolean>?
    ) {
        Log.v(TAG, "setSeatHeatStatus")
        service.setSeatHeatStatus(seats, callback)
    }

    /**
     * 获取座椅位置
     *
     * @param seats 请求参数
     * @param callback  回调
     */
    override fun getSeatPosition(
        seats: ArrayList<Int>,
        callback: BMResultCallback<ArrayList<SeatPositionBean>>?
    ) {
        Log.v(TAG, "getSeatPosition")
        service.getSeatPosition(seats, callback)
    }

    /**
     * 设置座椅位置
     *
     * @param seats  请求参数
     * @param callback 回调
     */
    override fun setSeatPosition(
        seats: ArrayList<SeatPositionBean>,
        callback: BMResultCallback<Boolean>?
    ) {
        Log.v(TAG, "setSeatPosition")
        service.setSeatPosition(seats, callback)
    }

    /**
     * Listeners registered on this instance stay with it and are not moved to a new one.
     */
    override fun recycle() {
        Log.v(TAG, "recycle")
        instance = null
    }

    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        Log.v(TAG, "dispatchAnswer message : $data")
        // An answer whose msgId has no pending callback is ignored.
        val callback = mResultCallBacks[msgId]
        if (null == callback) {
            return
        }
        // Any other method name falls through, and the callback is never called.
        when (method) {
            // The three query methods share one reply shape: a SeatPositionResponse whose position
            // list is passed on as is.
            fun_getSeatVentStatus, fun_getSeatHeatStatus, fun_getSeatshiftPosition -> {
                try {
                    val response =
                        JSONObject.parseObject(data, SeatPositionResponse::class.java)
                    if (response.isSuccess) {
                        callback.onSuccess(response.position)
                    } else {
                        callback.onFail(response.error)
                    }
                } catch (e: Exception) {
                    // A payload that fails to parse becomes onFail with the exception message, or
                    // its toString when the message is null.
                    e.printStackTrace()
                    callback.onFail(e.message ?: e.toString())
                }
            }
            // Control replies carry only the base status, so success is reported as true and
            // failure as the reply's error.
            fun_seatVentControl, fun_seatshiftControl, fun_seatHeatControl -> {
                try {
                    val contentBean =
                        JSONObject.parseObject(data, BaseResponseData::class.java)
                    if (contentBean.isSuccess) {
                        callback.onSuccess(true)
                    } else {
                        callback.onFail(contentBean.error)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFail(e.message ?: e.toString())
                }
            }
        }
    }

    /**
     * The payload is parsed before the signal name is checked, so every signal, known or not,
     * costs one parse.
     */
    override fun dispatchSignal(signal: String, data: String) {
        val list: ArrayList<SeatPositionBean>?
        list = try {
            JSONObject.parseObject(data, SeatPositionResponse::class.java).position
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A parse failure or a null position list stops here without notifying any listener.
        if (list == null) {
            return
        }
        // Each known signal goes to its matching listener method with the same list instance;
        // unknown signals are ignored.
        when (signal) {
            "seatVentStatusChanged" -> {
                for (l in listeners) {
                    l.onSeatVentStatusChanged(list)
                }
            }
            "seatHeatStatusChanged" -> {
                for (l in listeners) {
                    l.onSeatHeatStatusChanged(list)
                }
            }
            "seatshiftPositionChanged" -> {
                for (l in listeners) {
                    l.onSeatPositionChanged(list)
                }
            }
        }
    }
}
