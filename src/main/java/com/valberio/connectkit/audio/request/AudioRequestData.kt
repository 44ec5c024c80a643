/*
 * A request that pairs a function name with an optional AudioBean parameter.
 */
package com.valberio.connectkit.audio.request

import com.valberio.connectkit.audio.bean.AudioBean
import com.valberio.connectkit.base.BaseRequestData

class AudioRequestData(function: String) : BaseRequestData(function) {
    var param: AudioBean? = null
}
