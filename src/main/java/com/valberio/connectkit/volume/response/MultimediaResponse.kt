/*
 * Response data holding an optional Multimedia, null until something assigns it.
 */
package com.valberio.connectkit.volume.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.volume.bean.Multimedia

class MultimediaResponse : BaseResponseData() {
    var multimedia: Multimedia? = null
}
