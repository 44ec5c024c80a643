/*
 * Request payload with a function name and an optional string list, null by default.
 */
package com.valberio.connectkit.calibration.request

import com.valberio.connectkit.base.BaseRequestData

class GetCalibrationListRequest(function: String) : BaseRequestData(function) {
    var list : List<String>? = null
}
