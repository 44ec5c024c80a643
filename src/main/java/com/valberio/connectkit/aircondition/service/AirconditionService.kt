/*
 * Every air conditioning call builds a request, mostly through request, and passes it to send,
 * which wraps it in BaseControlRequest and hands it to AirconditionManager's MQTT sender under the
 * request's own function name. On/off style settings go in status, levels and directions in value,
 * and temperatures in param: an IntArray of slots when reading, a list of AirconditionParamBean
 * when writing. Each method's callback type tells what answer it expects.
 */
package com.valberio.connectkit.aircondition.service

import com.valberio.connectkit.aircondition.AirconditionManager
import com.valberio.connectkit.aircondition.bean.AirconditionParamBean
import com.valberio.connectkit.aircondition.callback.BMGetTemperatureCallback
import com.valberio.connectkit.aircondition.callback.BMGetWindSizeCallback
import com.valberio.connectkit.aircondition.request.AirConditionRequest
import com.valberio.connectkit.aircondition.request.GetTemperatureRequest
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData

/**
 * Sends the air conditioning requests to the head unit; AirconditionManager matches each answer to
 * its callback by msg_id. Temperatures travel as position slots: 0 deputy, 1 main, 2 centre.
 */
class AirconditionService : IAircondition {

    private fun send(data: BaseRequestData, callback: BMResultCallback<*>?) {
        // Using data.function keeps the routing name and the name inside the request from ever
        // differing.
        AirconditionManager.getInstance().sendMessageToMQTT(data.function, BaseControlRequest(data), callback)
    }

    /**
     * Both extras default to null, so callers name the one they set: setWindSize(3) gives value 3
     * and status null.
     */
    private fun request(function: String, value: Int? = null, status: Int? = null): AirConditionRequest {
        val request = AirConditionRequest(function)
        request.value = value
        request.status = status
        return request
    }

    override fun openAircondition(callback: BMResultCallback<Boolean>?) {
        send(request(AirconditionManager.fun_openAircondition), callback)
    }

    override fun closeAircondition(callback: BMResultCallback<Boolean>?) {
        send(request(AirconditionManager.fun_closeAircondition), callback)
    }

    override fun getAirconditionStatus(callback: BMResultCallback<Int>?) {
        send(request(AirconditionManager.fun_getAirconditionStatus), callback)
    }

    override fun getTemperatureSync(callback: BMResultCallback<Int>?) {
        send(request(AirconditionManager.fun_getTemperatureSync), callback)
    }

    override fun setTemperatureSync(status: Int, callback: BMResultCallback<Boolean>?) {
        // The sync flag goes in status, not value.
        send(request(AirconditionManager.fun_setTemperatureSync, status = status), callback)
    }

    override fun getTemperature(positions: IntArray, callback: BMGetTemperatureCallback?) {
        val request = GetTemperatureRequest(AirconditionManager.fun_getTemperature)
        // The positions array is sent as given, e.g. intArrayOf(0, 1) for deputy and main.
        request.param = positions
        send(request, callback)
    }

    /**
     * Only the given temperatures are sent; a null one leaves that side as it is.
     */
    override fun setTemperature(mainTemp: Float?, deputyTemp: Float?, callback: BMResultCallback<Boolean>?) {
        // Main is added before deputy; with both null the list stays empty but the request is
        // still sent.
        val params = ArrayList<AirconditionParamBean>()
        if (mainTemp != null) {
            val main = AirconditionParamBean()
            main.position = POSITION_MAIN
            // Example: setTemperature(22.5f, null) yields one bean, position 1 with value 22.5.
            main.value = mainTemp
            params.add(main)
        }
        if (deputyTemp != null) {
            val deputy = AirconditionParamBean()
            deputy.position = POSITION_DEPUTY
            deputy.value = deputyTemp
            params.add(deputy)
        }
        val request = request(AirconditionManager.fun_setTemperature)
        request.param = params
        send(request, callback)
    }

    override fun getAUTOStatus(callback: BMResultCallback<Int>?) {
        send(request(AirconditionManager.fun_getAUTOStatus), callback)
    }

    override fun setAUTOStatus(status: Int, callback: BMResultCallback<Boolean>?) {
        send(request(AirconditionManager.fun_setAUTOStatus, status = status), callback)
    }

    override fun getACStatus(callback: BMResultCallback<Int>?) {
        send(request(AirconditionManager.fun_getACStatus), callback)
    }

    override fun setACStatus(status: Int, callback: BMResultCallback<Boolean>?) {
        send(request(AirconditionManager.fun_setACStatus, status = status), callback)
    }

    override fun getWindDirection(callback: BMResultCallback<Int>?) {
        send(request(AirconditionManager.fun_getWindDirection), callback)
    }

    override fun setWindDirection(value: Int, callback: BMResultCallback<Boolean>?) {
        // Direction and wind size both go in value; the function name alone tells them apart.
        send(request(AirconditionManager.fun_setWindDirection, value = value), callback)
    }

    override fun getWindSize(callback: BMGetWindSizeCallback?) {
        send(request(AirconditionManager.fun_getWindSize), callback)
    }

    override fun setWindSize(value: Int, callback: BMResultCallback<Boolean>?) {
        send(request(AirconditionManager.fun_setWindSize, value = value), callback)
    }

    override fun getCycleMode(callback: BMResultCallback<Int>?) {
        send(request(AirconditionManager.fun_getCycleMode), callback)
    }

    override fun changeCycleMode(callback: BMResultCallback<Int>?) {
        // Carries neither value nor status; only the function name is sent.
        send(request(AirconditionManager.fun_changeCycleMode), callback)
    }

    companion object {
        /**
         * Slot numbers written into AirconditionParamBean.position by setTemperature;
         * getTemperature takes raw slot numbers instead.
         */
        private const val POSITION_DEPUTY = 0
        private const val POSITION_MAIN = 1
    }
}
