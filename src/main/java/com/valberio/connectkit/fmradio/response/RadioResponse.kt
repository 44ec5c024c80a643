/*
 * Reply holding one station, null unless the parsed data supplies it.
 */
package com.valberio.connectkit.fmradio.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.fmradio.bean.FmRadio

class RadioResponse : BaseResponseData() {
    var radio: FmRadio? = null
}
