/*
 * Every air cleaner call goes through send, which builds a fresh AircleanerRequest, sets value and
 * passes it wrapped in BaseControlRequest to AircleanerManager's MQTT sender under the same
 * function name. Only setAircleanerGear and setAircleanerMode put a number in value; every other
 * call sends null, and the callback type of each method tells what answer it expects.
 */
package com.valberio.connectkit.aircleaner.service

import com.valberio.connectkit.aircleaner.AircleanerManager
import com.valberio.connectkit.aircleaner.callback.BMAircleanerFilterLifeCallback
import com.valberio.connectkit.aircleaner.callback.BMAircleanerGearCallback
import com.valberio.connectkit.aircleaner.callback.BMAircleanerModeCallback
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData

/**
 * A request to the air cleaner; value carries the gear or mode to set.
 */
internal class AircleanerRequest(function: String) : BaseRequestData(function) {
    /**
     * Stays null for calls that carry no setting, e.g. getAircleanerGear.
     */
    var value: Int? = null
}

/**
 * Sends the air cleaner requests to the head unit; AircleanerManager matches each answer to its
 * callback by msg_id.
 */
class DefaultAircleanerService : IAirCleaner {

    private fun send(function: String, value: Int?, callback: BMResultCallback<*>?) {
        // A new request per call, so concurrent calls share no request object.
        val request = AircleanerRequest(function)
        request.value = value
        AircleanerManager.getInstance().sendMessageToMQTT(function, BaseControlRequest(request), callback)
    }

    override fun openAircleaner(callback: BMResultCallback<Boolean>?) {
        send(AircleanerManager.fun_openAircleaner, null, callback)
    }

    override fun closeAircleaner(callback: BMResultCallback<Boolean>?) {
        send(AircleanerManager.fun_closeAircleaner, null, callback)
    }

    override fun getAircleanerStatus(callback: BMResultCallback<Int?>?) {
        send(AircleanerManager.fun_getAircleanerStatus, null, callback)
    }

    override fun getAircleanerFilterLife(callback: BMAircleanerFilterLifeCallback?) {
        send(AircleanerManager.fun_getAircleanerFilterLife, null, callback)
    }

    override fun setAircleanerGear(gear: Int, callback: BMResultCallback<Boolean>?) {
        // Example: setAircleanerGear(2, cb) sends fun_setAircleanerGear with value 2.
        send(AircleanerManager.fun_setAircleanerGear, gear, callback)
    }

    override fun getAircleanerGear(callback: BMAircleanerGearCallback?) {
        send(AircleanerManager.fun_getAircleanerGear, null, callback)
    }

    override fun setAircleanerMode(mode: Int, callback: BMResultCallback<Boolean>?) {
        // The mode travels in the same value field as the gear; only the function name tells them
        // apart.
        send(AircleanerManager.fun_setAircleanerMode, mode, callback)
    }

    override fun getAircleanerMode(callback: BMAircleanerModeCallback?) {
        send(AircleanerManager.fun_getAircleanerMode, null, callback)
    }

    override fun getAcInsideAirQuality(callback: BMResultCallback<Int?>?) {
        // Goes through AircleanerManager like the other getters and carries no value.
        send(AircleanerManager.fun_getAcInsideAirQuality, null, callback)
    }
}
