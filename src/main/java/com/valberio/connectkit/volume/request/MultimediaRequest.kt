/*
 * Request that passes its function string to the base class and holds an optional Multimedia, null
 * until set.
 */
package com.valberio.connectkit.volume.request

import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.volume.bean.Multimedia

class MultimediaRequest(function: String) : BaseRequestData(function) {
    var multimedia: Multimedia? = null
}
