/*
 * Response data whose speech field holds an optional Multimedia, null unless assigned.
 */
package com.valberio.connectkit.volume.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.volume.bean.Multimedia

class SpeechResponse : BaseResponseData() {
    var speech: Multimedia? = null
}
