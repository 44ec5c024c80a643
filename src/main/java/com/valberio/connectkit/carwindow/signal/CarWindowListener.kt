/*
 * Listener told of window position changes; the list it gets may be null.
 */
package com.valberio.connectkit.carwindow.signal

import com.valberio.connectkit.carwindow.bean.CarWindowPositionBean

interface CarWindowListener {
    /**
     * 车窗位置变化回调
     */
    fun onWindowPositionChanged(seats: List<CarWindowPositionBean>?)
}
