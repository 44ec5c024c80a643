/*
 * Receives air cleaner change notifications: filter life arrives with nullable bounds, while
 * quality, gear, mode and status arrive as non-null Ints.
 */
package com.valberio.connectkit.aircleaner.signal

interface AircleanerListener {
    /**
     * 车内空气质量
     */
    fun onAcInsideAirQualityChanged(value: Int)

    /**
     * 滤芯寿命
     */
    fun onAircleanerFilterLifeChanged(filterUsedLife: Int?, min: Int?, max: Int?)

    /**
     * 等级
     */
    fun onAircleanerGearChanged(gear: Int)
    fun onAircleanerModeChanged(mode: Int)
    fun onAircleanerStatusChanged(status: Int)
}
