/*
 * Response payload that adds three optional AircleanerBean fields for gear, filter life and mode
 * to BaseResponseData; each stays null unless parsing fills it.
 */
package com.valberio.connectkit.aircleaner.response

import com.valberio.connectkit.aircleaner.bean.AircleanerBean
import com.valberio.connectkit.base.BaseResponseData

class AirCleanerResponse : BaseResponseData() {
    var gear: AircleanerBean? = null
    var life: AircleanerBean? = null
    var mode: AircleanerBean? = null
}
