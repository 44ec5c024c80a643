/*
 * Request payload that carries an optional AudioBean alongside the function name.
 */
package com.valberio.connectkit.speech.request

import com.valberio.connectkit.audio.bean.AudioBean
import com.valberio.connectkit.base.BaseRequestData

/**
 * 语音识别请求 request
 *
 */
class SpeechRequest(function: String) : BaseRequestData(function) {
    var param: AudioBean? = null
}
