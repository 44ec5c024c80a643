/*
 * Seat control contract with set/get pairs for position, heating and ventilation. Each setter
 * takes a list of beans and reports a Boolean outcome. Each getter takes a list of Int values
 * named seats and returns a list of beans. Every callback parameter is nullable.
 */
package com.valberio.connectkit.seat.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.seat.bean.SeatPositionBean

interface ISeat {
    fun setSeatPosition(seats: ArrayList<SeatPositionBean>, callback: BMResultCallback<Boolean>?)
    fun getSeatPosition(seats: ArrayList<Int>, callback: BMResultCallback<ArrayList<SeatPositionBean>>?)

    fun setSeatHeatStatus(seats: ArrayList<SeatPositionBean>, callback: BMResultCallback<Boolean>?)
    fun getSeatHeatStatus(seats: ArrayList<Int>, callback: BMResultCallback<ArrayList<SeatPositionBean>>?)

    fun setSeatVentStatus(seats: ArrayList<SeatPositionBean>, callback: BMResultCallback<Boolean>?)
    fun getSeatVentStatus(seats: ArrayList<Int>, callback: BMResultCallback<ArrayList<SeatPositionBean>>?)
}
