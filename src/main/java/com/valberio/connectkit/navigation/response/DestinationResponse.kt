/*
 * Destination reply: remaining and total distance, both zero by default, plus an optional POI.
 */
package com.valberio.connectkit.navigation.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.navigation.bean.POI

class DestinationResponse : BaseResponseData() {
    var remainDist = 0
    var totalDist = 0
    var poi: POI? = null
}
