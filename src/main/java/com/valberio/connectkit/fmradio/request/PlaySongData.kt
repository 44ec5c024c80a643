/*
 * Play request that passes the function name to BaseRequestData and carries an optional station,
 * null until set.
 */
package com.valberio.connectkit.fmradio.request

import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.fmradio.bean.FmRadio

class PlaySongData(function: String) : BaseRequestData(function) {

    var radio: FmRadio? = null

}
