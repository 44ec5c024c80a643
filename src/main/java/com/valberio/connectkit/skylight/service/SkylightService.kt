/*
 * Every skylight call goes through one send that builds a SkylightRequest. Open, close and the
 * getters leave both numbers null, setSkylightPosition fills only value, and
 * setSkylightVentilationMode fills only status. The request is wrapped in a BaseControlRequest and
 * given to SkylightManager with the function name and the callback.
 */
package com.valberio.connectkit.skylight.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.skylight.SkylightManager

/**
 * A skylight request: value is the opening to move to, status the ventilation mode.
 */
internal class SkylightRequest(function: String) : BaseRequestData(function) {
    /**
     * Nullable, so a call without a position leaves this null rather than 0.
     */
    var value: Int? = null
    var status: Int? = null
}

/**
 * Sends the skylight requests to the head unit; SkylightManager matches each answer to its
 * callback by msg_id.
 */
class SkylightService : ISkylight {

    /**
     * For setSkylightPosition(50) the request carries value 50 and status null. For
     * setSkylightVentilationMode(2) it carries value null and status 2.
     */
    private fun send(function: String, value: Int?, status: Int?, callback: BMResultCallback<*>?) {
        val request = SkylightRequest(function)
        request.value = value
        request.status = status
        SkylightManager.getInstance().sendMessageToMQTT(function, BaseControlRequest(request), callback)
    }

    override fun openSkylight(callback: BMResultCallback<Boolean>?) {
        send(SkylightManager.fun_openSkylight, null, null, callback)
    }

    override fun closeSkylight(callback: BMResultCallback<Boolean>?) {
        send(SkylightManager.fun_closeSkylight, null, null, callback)
    }

    override fun setSkylightVentilationMode(status: Int, callback: BMResultCallback<Boolean>?) {
        send(SkylightManager.fun_setSkylightVentilationMode, null, status, callback)
    }

    override fun getSkylightVentilationMode(callback: BMResultCallback<Int>?) {
        send(SkylightManager.fun_getSkylightVentilationMode, null, null, callback)
    }

    override fun getSkylightPosition(callback: BMResultCallback<Int>?) {
        send(SkylightManager.fun_getSkylightPosition, null, null, callback)
    }

    override fun setSkylightPosition(value: Int, callback: BMResultCallback<Boolean>?) {
        send(SkylightManager.fun_setSkylightPosition, value, null, callback)
    }
}
