/*
 * Request payload built from a function name, with optional window beans and seat indices.
 */
package com.valberio.connectkit.carwindow.request

import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.carwindow.bean.CarWindowBean

class CarWindowRequest(function: String) : BaseRequestData(function) {
    var param: List<CarWindowBean>? = null
    var seat: IntArray? = null
}
