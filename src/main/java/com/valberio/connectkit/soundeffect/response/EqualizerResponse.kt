/*
 * Response data that adds an optional Equalizer to the base response fields.
 */
package com.valberio.connectkit.soundeffect.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.soundeffect.bean.Equalizer

/**
 * 均衡器 请求response
 *
 */
class EqualizerResponse : BaseResponseData() {

    var equalizer: Equalizer? = null
}
