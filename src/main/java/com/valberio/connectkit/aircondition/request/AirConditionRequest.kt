/*
 * Holds the air-conditioning request payload, which adds an optional value, an optional status and
 * an optional list of parameter beans to the function name.
 */
package com.valberio.connectkit.aircondition.request

import com.valberio.connectkit.aircondition.bean.AirconditionParamBean
import com.valberio.connectkit.base.BaseRequestData

class AirConditionRequest(function: String) : BaseRequestData(function) {
    var value: Int? = null
    var status: Int? = null
    var param: List<AirconditionParamBean>? = null
}
