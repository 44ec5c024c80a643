package com.valberio.connectkit.sunroofshade.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.sunroofshade.SunroofShadeManager

/**
 * A sunroof shade request: value is the opening to move to.
 */
internal class SunroofShadeRequest(function: String) : BaseRequestData(function) {
    var value: Int? = null
}

/**
 * Sends the sunroof shade requests to the head unit; SunroofShadeManager matches each answer to
 * its callback by msg_id.
 */
class SunroofShadeServiceImpl : ISunroofShade {

    private fun send(function: String, value: Int?, callback: BMResultCallback<*>?) {
        val request = SunroofShadeRequest(function)
        request.value = value
        SunroofShadeManager.getInstance().sendMessageToMQTT(function, BaseControlRequest(request), callback)
    }

    override fun sunroofshadeControl(value: Int, callback: BMResultCallback<Boolean>?) {
        send(SunroofShadeManager.fun_sunroofshadeControl, value, callback)
    }

    override fun getSunroofShadePosition(callback: BMResultCallback<Int>?) {
        send(SunroofShadeManager.fun_getSunroofshadePosition, null, callback)
    }
}
