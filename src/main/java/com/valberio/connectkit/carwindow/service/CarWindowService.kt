/*
 * Turns each window call into one request for the head unit. The open, close and one-control calls
 * share control, which builds the per-seat beans, while getWindowPosition sends the bare seat
 * array. Each request is wrapped in a BaseControlRequest and handed to CarWindowManager together
 * with its function name and the caller's callback.
 */
package com.valberio.connectkit.carwindow.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.carwindow.CarWindowManager
import com.valberio.connectkit.carwindow.bean.CarWindowBean
import com.valberio.connectkit.carwindow.bean.CarWindowPositionBean
import com.valberio.connectkit.carwindow.request.CarWindowRequest

/**
 * Sends the window requests to the head unit. seats and status go in pairs: the window at
 * seats[i] gets status[i]; a status missing for a seat is sent as 0.
 */
class CarWindowService : ICarWindow {

    /**
     * The length of seats decides how many beans are built, and extra status entries are ignored.
     * For seats [1, 2, 3] and status [1, 0], seat 3 goes out with status 0. An empty seats array
     * still sends a request with an empty list.
     */
    private fun control(function: String, seats: IntArray, status: IntArray, callback: BMResultCallback<*>?) {
        val params = ArrayList<CarWindowBean>()
        for (i in seats.indices) {
            val bean = CarWindowBean()
            bean.seat = seats[i]
            bean.status = if (i < status.size) status[i] else 0
            params.add(bean)
        }
        val request = CarWindowRequest(function)
        request.param = params
        CarWindowManager.getInstance().sendMessageToMQTT(function, BaseControlRequest(request), callback)
    }

    override fun closeWindow(seats: IntArray, status: IntArray, callback: BMResultCallback<Boolean>?) {
        control(CarWindowManager.fun_closeWindow, seats, status, callback)
    }

    /**
     * The seats go into the request's seat field as given, with no status pairing.
     */
    override fun getWindowPosition(seats: IntArray, callback: BMResultCallback<List<CarWindowPositionBean>>?) {
        val request = CarWindowRequest(CarWindowManager.fun_getWindowPosition)
        request.seat = seats
        CarWindowManager.getInstance().sendMessageToMQTT(request.function, BaseControlRequest(request), callback)
    }

    override fun oneControlWindow(seats: IntArray, status: IntArray, callback: BMResultCallback<Boolean>?) {
        control(CarWindowManager.fun_oneControlWindow, seats, status, callback)
    }

    override fun openWindow(seats: IntArray, status: IntArray, callback: BMResultCallback<Boolean>?) {
        control(CarWindowManager.fun_openWindow, seats, status, callback)
    }
}
