/*
 * Contract for requesting calibration entries by name, with an optional callback receiving the
 * resulting list or an error.
 */
package com.valberio.connectkit.calibration.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.calibration.bean.CalibrationBean

interface ICalibration {
    fun getCalibration(names: Array<out String>, callback: BMResultCallback<List<CalibrationBean>>?)
}
