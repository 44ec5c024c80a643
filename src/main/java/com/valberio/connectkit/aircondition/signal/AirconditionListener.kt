package com.valberio.connectkit.aircondition.signal

/**
 * Every notification carries a raw Int code, except temperature, which passes three nullable
 * Floats.
 */
interface AirconditionListener {

    /**
     * 空调开关状态改变通知
     */
    fun onAirconditionStatusChanged(status:Int)

    /**
     * 同步温度状态改变通知
     */
    fun onTemperatureSyncChanged(status:Int)

    /**
     * 温度状态改变
     *
     * @param outTemp 车外温度
     * @param mainTemp 主驾温度
     * @param deputyTemp 副驾温度
     */
    fun onTemperatureChanged(outTemp:Float?,mainTemp:Float?,deputyTemp:Float?)

    /**
     * Auto 自动状态改变通知
     */
    fun onAUTOStatusChanged(status:Int)

    /**
     * AC 自动状态改变通知
     */
    fun onACStatusChanged(status:Int)

    /**
     * 风向 状态改变通知
     */
    fun onWindDirectionChanged(value:Int)


    /**
     * 风速 状态改变通知
     */
    fun onWindSizeChanged(value:Int)

    /**
     * 循环模式 状态改变通知
     */
    fun onCycleModeChanged(value:Int)
}
