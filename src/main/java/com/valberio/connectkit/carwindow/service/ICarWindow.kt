package com.valberio.connectkit.carwindow.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.carwindow.bean.CarWindowPositionBean

/**
 * Each call reports its result through the callback rather than a return value; seats selects the
 * windows it applies to.
 */
interface ICarWindow {
    /**
     * 关闭车窗
     * @param seats 车窗位置
     */
    fun closeWindow(seats: IntArray, status: IntArray, callback: BMResultCallback<Boolean>?)

    /**
     * 获取全部车窗的精准位置
     * @param seats 车窗位置
     */
    fun getWindowPosition(seats: IntArray, callback: BMResultCallback<List<CarWindowPositionBean>>?)

    /**
     * 单独控制某一车窗开关
     * @param seats 车窗位置
     */
    fun oneControlWindow(seats: IntArray, status: IntArray, callback: BMResultCallback<Boolean>?)

    /**
     * 打开车窗
     * @param seats 车窗位置
     */
    fun openWindow(seats: IntArray, status: IntArray, callback: BMResultCallback<Boolean>?)
}
