/*
 * Response data that adds an optional SoundField to the base response fields.
 */
package com.valberio.connectkit.soundeffect.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.soundeffect.bean.SoundField

/**
 * 音场 请求response
 *
 */
class SoundFieldResponse : BaseResponseData() {

    var soundfield: SoundField? = null
}
