/*
 * Declares paired get and set calls for each ALLight setting: open status, effect, color, zone,
 * luminance, breath state and follow mode. Every call is asynchronous and reports its outcome only
 * through the optional callback. Getters deliver the current value, and setters deliver a Boolean.
 */
package com.valberio.connectkit.allight.service

import com.valberio.connectkit.base.BMResultCallback

interface IAllight {

    fun getALLightOpenStatus(callback: BMResultCallback<Int>?)
    fun setALLightOpenStatus(param: Int, callback: BMResultCallback<Boolean>?)

    fun getALLightEffect(callback: BMResultCallback<Int>?)
    fun setALLightEffect(param: Int, callback: BMResultCallback<Boolean>?)

    /**
     * Color is the only setting carried as a String, both when read and when written.
     */
    fun getALLightColor(callback: BMResultCallback<String>?)
    fun setALLightColor(param: String, callback: BMResultCallback<Boolean>?)

    fun getALLightZone(callback: BMResultCallback<Int>?)
    fun setALLightZone(param: Int, callback: BMResultCallback<Boolean>?)

    fun getALLightLuminance(callback: BMResultCallback<Int>?)
    fun setALLightLuminance(param: Int, callback: BMResultCallback<Boolean>?)

    fun getALLightBreathState(callback: BMResultCallback<Int>?)
    fun setALLightBreathState(param: Int, callback: BMResultCallback<Boolean>?)

    fun getALLightFollowMode(callback: BMResultCallback<Int>?)
    fun setALLightFollowMode(param: Int, callback: BMResultCallback<Boolean>?)
}
