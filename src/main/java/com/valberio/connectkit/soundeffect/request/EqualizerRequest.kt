/*
 * Request payload that pairs the function name with an optional Equalizer setting.
 */
package com.valberio.connectkit.soundeffect.request

import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.soundeffect.bean.Equalizer

/**
 * 均衡器 request
 *
 */
class EqualizerRequest(function: String) : BaseRequestData(function) {

    var equalizer: Equalizer? = null

}
