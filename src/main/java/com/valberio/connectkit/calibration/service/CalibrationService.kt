package com.valberio.connectkit.calibration.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.calibration.CalibrationManager
import com.valberio.connectkit.calibration.bean.CalibrationBean
import com.valberio.connectkit.calibration.request.GetCalibrationListRequest

/**
 * Asks the head unit for the car's calibration values (which equipment the car has) by name.
 */
class CalibrationService : ICalibration {

    override fun getCalibration(names: Array<out String>, callback: BMResultCallback<List<CalibrationBean>>?) {
        val request = GetCalibrationListRequest(CalibrationManager.fun_getCalibration)
        request.list = names.toList()
        CalibrationManager.getInstance().sendMessageToMQTT(request.function, BaseControlRequest(request), callback)
    }
}
