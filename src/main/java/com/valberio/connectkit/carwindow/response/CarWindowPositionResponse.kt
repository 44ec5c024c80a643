/*
 * Response type that adds an optional list of window position beans to the base response.
 */
package com.valberio.connectkit.carwindow.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.carwindow.bean.CarWindowPositionBean

class CarWindowPositionResponse : BaseResponseData() {
    var position: List<CarWindowPositionBean>? = null
}
