/*
 * Request that passes its function string to the base class and carries an optional Multimedia in
 * its speech field.
 */
package com.valberio.connectkit.volume.request

import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.volume.bean.Multimedia

class SpeechRequest(function: String) : BaseRequestData(function) {
    var speech: Multimedia? = null
}
