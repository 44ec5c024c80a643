package com.valberio.connectkit.speech.service

import com.valberio.connectkit.audio.bean.AudioBean
import com.valberio.connectkit.base.BMResultCallback

/**
 * 语音识别 service
 *
 */
interface ISpeech {
    /**
     * 通知车机点击讯飞按钮
     * @param callback [com.valberio.connectkit.base.BMResultCallback]
     */
    fun requestStartSpeech(audioBean: AudioBean, callback: com.valberio.connectkit.base.BMResultCallback<Boolean>?)

    /**
     * 通知车机讯飞按钮取消
     * @param callback [com.valberio.connectkit.base.BMResultCallback]
     */
    fun requestStopSpeech(audioBean: AudioBean, callback: com.valberio.connectkit.base.BMResultCallback<Boolean>?)
}
