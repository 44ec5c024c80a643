package com.valberio.connectkit.music.response

import com.valberio.connectkit.base.BaseResponseData

/**
 * 设置模式返回，同状态，需返回当前模式或错误码
 * if set failed, return error_code
 * MUSIC_DEFAULT_PLAY_MODE      default play mode
 * MUSIC_REPEAT_PLAY_MODE       repeat one, loop
 * MUSIC_RANDOM_PLAY_MODE       random
 * MUSIC_DIR_PLAY_MODE          dir
 * MUSIC_SEQ_PLAY_MODE          sequence
 * MUSIC_REPEAT_ONE_PLAY_MODE   prevent loop
 * MUSIC_DIR_PLAY_MODE_BACK     dir back
 * MUSIC_SEQ_PLAY_MODE_BACK     seq back
 */
class PlayModeResponse : BaseResponseData() {
    /**
     * This one Int carries either the current mode or an error code, so the reader must tell them
     * apart.
     */
    var playMode = 0
}
