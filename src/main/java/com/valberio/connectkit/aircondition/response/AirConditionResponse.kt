/*
 * Holds the air-conditioning reply model, which adds an optional parameter-bean list and an
 * optional integer range to the base response.
 */
package com.valberio.connectkit.aircondition.response

import com.valberio.connectkit.aircondition.bean.AirconditionParamBean
import com.valberio.connectkit.base.BaseResponseData

class AirConditionResponse : BaseResponseData() {

    var param:List<AirconditionParamBean>? = null
    var range : IntArray? = null
}
