/*
 * Observer contract for seat change signals; each of the three events delivers the affected seats
 * as a list of beans.
 */
package com.valberio.connectkit.seat.signal

import com.valberio.connectkit.seat.bean.SeatPositionBean

interface SeatListener {
    fun onSeatHeatStatusChanged(seatPositionList: ArrayList<SeatPositionBean>)
    fun onSeatVentStatusChanged(seatPositionList: ArrayList<SeatPositionBean>)
    fun onSeatPositionChanged(seatPositionList: ArrayList<SeatPositionBean>)
}
