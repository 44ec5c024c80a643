package com.valberio.connectkit.music.response

import com.valberio.connectkit.base.BaseResponseData

/**
 * 播放状态
 * MUSIC_PLAYING 播放中
 * MUSIC_PAUSED 暂停
 * MUSIC_IDLE 闲置
 * MUSIC_UNKNOWN 未知
 */
class PlayStatusResponse : BaseResponseData() {

    /**
     * 播放状态
     * PLAY_STATUS_PLAYING
     * PLAY_STATUS_PAUSE
     * PLAY_STATUS_IDLE
     */
    var playStatus = 0

}
