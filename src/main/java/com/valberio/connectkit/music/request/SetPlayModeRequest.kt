/*
 * Request data carrying the nullable play mode value to be set.
 */
package com.valberio.connectkit.music.request

import com.valberio.connectkit.base.BaseRequestData

/**
 * 设置模式返回，同状态，需返回当前模式或错误码
 */
class SetPlayModeRequest(function: String) : BaseRequestData(function) {

    var playMode: Int? = null

}
