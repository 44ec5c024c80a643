/*
 * Request payload that pairs the function name with an optional SoundField balance.
 */
package com.valberio.connectkit.soundeffect.request

import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.soundeffect.bean.SoundField

/**
 * 音场器 request
 *
 */
class SoundFieldRequest(function: String) : BaseRequestData(function) {

    var soundfield: SoundField? = null
}
