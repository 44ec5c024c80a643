/*
 * Declares the callback for a temperature read, which delivers outside, main and deputy
 * temperatures as nullable floats.
 */
package com.valberio.connectkit.aircondition.callback

import com.valberio.connectkit.base.BMResultCallback

interface BMGetTemperatureCallback: BMResultCallback<Any> {
    fun onSuccess(outTemp:Float?, mainTemp:Float?, deputyTemp:Float?)
}
