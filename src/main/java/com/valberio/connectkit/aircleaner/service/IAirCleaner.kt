/*
 * Declares the air cleaner control contract, in which every operation takes a nullable callback
 * instead of returning a value. Commands such as open, close and the setters report a Boolean,
 * while single-value reads report an Int that may be null. The gear, mode and filter life reads
 * use their own callbacks, which carry range or bound values alongside the reading.
 */
package com.valberio.connectkit.aircleaner.service

import com.valberio.connectkit.aircleaner.callback.BMAircleanerFilterLifeCallback
import com.valberio.connectkit.aircleaner.callback.BMAircleanerGearCallback
import com.valberio.connectkit.aircleaner.callback.BMAircleanerModeCallback
import com.valberio.connectkit.base.BMResultCallback

interface IAirCleaner {
    fun closeAircleaner(callback: BMResultCallback<Boolean>?)

    /**
     * 获取车内空气质量
     */
    fun getAcInsideAirQuality(callback: BMResultCallback<Int?>?)

    /**
     * 获取最小，最大
     * 滤芯寿命
     */
    fun getAircleanerFilterLife(callback: BMAircleanerFilterLifeCallback?)

    fun getAircleanerGear(callback: BMAircleanerGearCallback?)
    fun getAircleanerMode(callback: BMAircleanerModeCallback?)
    fun getAircleanerStatus(callback: BMResultCallback<Int?>?)

    fun openAircleaner(callback: BMResultCallback<Boolean>?)

    fun setAircleanerGear(gear: Int, callback: BMResultCallback<Boolean>?)
    fun setAircleanerMode(mode: Int, callback: BMResultCallback<Boolean>?)
}
