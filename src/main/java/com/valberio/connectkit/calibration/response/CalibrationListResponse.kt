/*
 * Calibration answer: the base response fields plus a nullable, mutable list of calibration
 * entries.
 */
package com.valberio.connectkit.calibration.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.calibration.bean.CalibrationBean

class CalibrationListResponse : BaseResponseData() {
    var list : MutableList<CalibrationBean>? = null
}
