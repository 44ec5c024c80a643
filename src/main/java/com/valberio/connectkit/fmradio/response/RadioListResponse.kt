/*
 * Reply wrapping a list of stations; list stays null unless filled in.
 */
package com.valberio.connectkit.fmradio.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.fmradio.bean.FmRadio

class RadioListResponse : BaseResponseData() {
    var list: ArrayList<FmRadio>? = null
}
