/*
 * Base response extended with a nullable list of seat position beans.
 */
package com.valberio.connectkit.seat.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.seat.bean.SeatPositionBean

class SeatPositionResponse : BaseResponseData() {
    var position: ArrayList<SeatPositionBean>? = null
}
