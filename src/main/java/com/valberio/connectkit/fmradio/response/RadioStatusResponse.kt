/*
 * Reply holding a play status code; the default 0 equals FmRadioListener.RadioStatusInit.
 */
package com.valberio.connectkit.fmradio.response

import com.valberio.connectkit.base.BaseResponseData

class RadioStatusResponse : BaseResponseData() {
    var playStatus: Int = 0
}
