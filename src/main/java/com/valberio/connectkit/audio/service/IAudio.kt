package com.valberio.connectkit.audio.service

import com.valberio.connectkit.audio.bean.AudioBean
import com.valberio.connectkit.base.BMResultCallback

/**
 * 声音返回接口
 */
interface IAudio {

    /**
     * 播报音频
     */
    fun requestPlayAudio(audioBean: AudioBean, callback: BMResultCallback<Boolean>?)

    /**
     * 停止音频播报
     */
    fun requestStopAudio(audioBean: AudioBean, callback: BMResultCallback<Boolean>?)
}
