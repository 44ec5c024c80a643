package com.valberio.connectkit.powermode.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.powermode.PowerModeManager

/**
 * Asks the head unit for the car's power mode (off, accessory, on, ...).
 */
class PowerModeService : IPowerMode {

    override fun getPowermode(callback: BMResultCallback<Int>?) {
        val request = BaseRequestData(PowerModeManager.fun_getPowermode)
        PowerModeManager.getInstance().sendMessageToMQTT(request.function, BaseControlRequest(request), callback)
    }
}
