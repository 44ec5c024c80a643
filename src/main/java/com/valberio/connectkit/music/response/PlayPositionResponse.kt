/*
 * Response data holding playback position and duration, both integers defaulting to 0.
 */
package com.valberio.connectkit.music.response

import com.valberio.connectkit.base.BaseResponseData

class PlayPositionResponse : BaseResponseData() {
    /**
     * 歌曲总时间 ms
     */
    var duration = 0
    var position = 0
}
