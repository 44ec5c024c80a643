/*
 * Declares the air-conditioning operations as callback-based calls: each get reports a current
 * state and each set reports success as a Boolean. The areas covered are power, temperature sync,
 * temperatures, AUTO, AC, wind direction, wind size and cycle mode. Every callback parameter is
 * nullable, so callers may fire a request without asking for its result.
 */
package com.valberio.connectkit.aircondition.service

import com.valberio.connectkit.aircondition.callback.BMGetTemperatureCallback
import com.valberio.connectkit.aircondition.callback.BMGetWindSizeCallback
import com.valberio.connectkit.base.BMResultCallback

interface IAircondition {

    fun openAircondition(callback: BMResultCallback<Boolean>?)
    fun closeAircondition(callback: BMResultCallback<Boolean>?)
    fun getAirconditionStatus(callback: BMResultCallback<Int>?)

    fun getTemperatureSync(callback: BMResultCallback<Int>?)
    fun setTemperatureSync(status:Int,callback: BMResultCallback<Boolean>?)
    /**
     * Unlike the other getters, this one reports through BMGetTemperatureCallback, whose onSuccess
     * carries three separate nullable temperatures instead of one value.
     */
    fun getTemperature(positions: IntArray, callback: BMGetTemperatureCallback?)
    /**
     * Either temperature may be passed as null.
     */
    fun setTemperature(mainTemp:Float?,deputyTemp:Float?,callback: BMResultCallback<Boolean>?)

    fun getAUTOStatus(callback: BMResultCallback<Int>?)
    fun setAUTOStatus(status:Int,callback: BMResultCallback<Boolean>?)
    //ac
    fun getACStatus(callback: BMResultCallback<Int>?)
    fun setACStatus(status:Int,callback: BMResultCallback<Boolean>?)
    //风向
    fun getWindDirection(callback: BMResultCallback<Int>?)
    fun setWindDirection(value:Int,callback: BMResultCallback<Boolean>?)
    //风速
    fun getWindSize(callback: BMGetWindSizeCallback?)
    fun setWindSize(value:Int,callback: BMResultCallback<Boolean>?)

    //循环模式
    fun getCycleMode(callback: BMResultCallback<Int>?)
    /**
     * Takes no target value and reports an Int rather than a Boolean, unlike the other setters.
     */
    fun changeCycleMode(callback: BMResultCallback<Int>?)
}
