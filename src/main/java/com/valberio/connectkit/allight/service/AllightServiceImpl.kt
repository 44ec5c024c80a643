/*
 * Each ambient light call goes through send, which builds a new AllightRequest, puts the setting
 * in value and passes it in a BaseControlRequest to AllightManager's MQTT sender under the same
 * function name. Getters and setters come in pairs for open status, effect, colour, zone,
 * luminance, breath state and follow mode; each getter sends null and each setter sends its param.
 */
package com.valberio.connectkit.allight.service

import com.valberio.connectkit.allight.AllightManager
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData

/**
 * A request to the ambient light; value carries the setting (a number, or the colour as text).
 */
internal class AllightRequest(function: String) : BaseRequestData(function) {
    /**
     * Any? lets one field hold both the Int settings and the String colour.
     */
    var value: Any? = null
}

/**
 * Sends the ambient light requests to the head unit; AllightManager matches each answer to its
 * callback by msg_id.
 */
class AllightServiceImpl : IAllight {

    private fun send(function: String, value: Any?, callback: BMResultCallback<*>?) {
        val request = AllightRequest(function)
        request.value = value
        // The callback, which may be null, is passed along unchanged; its type tells what answer
        // is expected.
        AllightManager.getInstance().sendMessageToMQTT(function, BaseControlRequest(request), callback)
    }

    override fun getALLightOpenStatus(callback: BMResultCallback<Int>?) {
        send(AllightManager.fun_getALLightOpenStatus, null, callback)
    }

    override fun setALLightOpenStatus(param: Int, callback: BMResultCallback<Boolean>?) {
        // Example: setALLightOpenStatus(1, cb) sends fun_setALLightOpenStatus with value 1.
        send(AllightManager.fun_setALLightOpenStatus, param, callback)
    }

    override fun getALLightEffect(callback: BMResultCallback<Int>?) {
        send(AllightManager.fun_getALLightEffect, null, callback)
    }

    override fun setALLightEffect(param: Int, callback: BMResultCallback<Boolean>?) {
        send(AllightManager.fun_setALLightEffect, param, callback)
    }

    override fun getALLightColor(callback: BMResultCallback<String>?) {
        send(AllightManager.fun_getALLightColor, null, callback)
    }

    override fun setALLightColor(param: String, callback: BMResultCallback<Boolean>?) {
        // The only setter whose value is text; the string is sent as given, with no format check
        // here.
        send(AllightManager.fun_setALLightColor, param, callback)
    }

    override fun getALLightZone(callback: BMResultCallback<Int>?) {
        send(AllightManager.fun_getALLightZone, null, callback)
    }

    override fun setALLightZone(param: Int, callback: BMResultCallback<Boolean>?) {
        send(AllightManager.fun_setALLightZone, param, callback)
    }

    override fun getALLightLuminance(callback: BMResultCallback<Int>?) {
        send(AllightManager.fun_getALLightLuminance, null, callback)
    }

    override fun setALLightLuminance(param: Int, callback: BMResultCallback<Boolean>?) {
        send(AllightManager.fun_setALLightLuminance, param, callback)
    }

    override fun getALLightBreathState(callback: BMResultCallback<Int>?) {
        send(AllightManager.fun_getALLightBreathState, null, callback)
    }

    override fun setALLightBreathState(param: Int, callback: BMResultCallback<Boolean>?) {
        send(AllightManager.fun_setALLightBreathState, param, callback)
    }

    override fun getALLightFollowMode(callback: BMResultCallback<Int>?) {
        send(AllightManager.fun_getALLightFollowMode, null, callback)
    }

    override fun setALLightFollowMode(param: Int, callback: BMResultCallback<Boolean>?) {
        // Like every pair here, get and set differ only in function name and in whether value is
        // null.
        send(AllightManager.fun_setALLightFollowMode, param, callback)
    }
}
