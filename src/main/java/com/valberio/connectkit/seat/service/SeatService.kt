/*
 * Every seat call is a one-line delegation. Setters pass their SeatPositionBean list to control,
 * which sends it as a SeatControlRequest's param. Getters pass their seat numbers to query, which
 * sends them in a SeatQueryRequest. Both end in send, which wraps the request in a
 * BaseControlRequest for SeatManager along with its function name and the caller's callback.
 */
package com.valberio.connectkit.seat.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.seat.SeatManager
import com.valberio.connectkit.seat.bean.SeatPositionBean
import com.valberio.connectkit.seat.request.SeatControlRequest

/**
 * The seats a seat getter asks about.
 */
internal class SeatQueryRequest(function: String) : BaseRequestData(function) {
    /**
     * Null until query sets it.
     */
    var seat: List<Int>? = null
}

/**
 * Sends the seat requests to the head unit: each setter sends (seat, value) pairs, each getter
 * the seats it asks about. SeatManager matches each answer to its callback by msg_id.
 */
class SeatService : ISeat {

    private fun send(data: BaseRequestData, callback: BMResultCallback<*>?) {
        SeatManager.getInstance().sendMessageToMQTT(data.function, BaseControlRequest(data), callback)
    }

    /**
     * The position, heat and vent setters differ only in function. The list is sent as given, so
     * an empty list still sends a request.
     */
    private fun control(function: String, seats: ArrayList<SeatPositionBean>, callback: BMResultCallback<Boolean>?) {
        val request = SeatControlRequest(function)
        request.param = seats
        send(request, callback)
    }

    /**
     * For seats [1, 2] the request's seat list is [1, 2]. The position, heat and vent getters
     * share this method and differ only in function.
     */
    private fun query(function: String, seats: ArrayList<Int>, callback: BMResultCallback<ArrayList<SeatPositionBean>>?) {
        val request = SeatQueryRequest(function)
        request.seat = seats
        send(request, callback)
    }

    override fun setSeatPosition(seats: ArrayList<SeatPositionBean>, callback: BMResultCallback<Boolean>?) {
        control(SeatManager.fun_seatshiftControl, seats, callback)
    }

    override fun getSeatPosition(seats: ArrayList<Int>, callback: BMResultCallback<ArrayList<SeatPositionBean>>?) {
        query(SeatManager.fun_getSeatshiftPosition, seats, callback)
    }

    override fun setSeatHeatStatus(seats: ArrayList<SeatPositionBean>, callback: BMResultCallback<Boolean>?) {
        control(SeatManager.fun_seatHeatControl, seats, callback)
    }

    override fun getSeatHeatStatus(seats: ArrayList<Int>, callback: BMResultCallback<ArrayList<SeatPositionBean>>?) {
        query(SeatManager.fun_getSeatHeatStatus, seats, callback)
    }

    override fun setSeatVentStatus(seats: ArrayList<SeatPositionBean>, callback: BMResultCallback<Boolean>?) {
        control(SeatManager.fun_seatVentControl, seats, callback)
    }

    override fun getSeatVentStatus(seats: ArrayList<Int>, callback: BMResultCallback<ArrayList<SeatPositionBean>>?) {
        query(SeatManager.fun_getSeatVentStatus, seats, callback)
    }
}
