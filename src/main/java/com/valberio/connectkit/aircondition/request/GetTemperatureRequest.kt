/*
 * Holds the temperature request payload, which adds an optional array of positions to the function
 * name.
 */
package com.valberio.connectkit.aircondition.request

import com.valberio.connectkit.base.BaseRequestData

class GetTemperatureRequest(function: String) : BaseRequestData(function) {
    var param: IntArray? = null
}
