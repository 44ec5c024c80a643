/*
 * Both public calls share one send path and differ only in the function name they pass; the audio
 * bean travels as the request's param, and the SpeechManager singleton does the MQTT publishing.
 */
package com.valberio.connectkit.speech.service

import com.valberio.connectkit.audio.bean.AudioBean
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.speech.SpeechManager
import com.valberio.connectkit.speech.request.SpeechRequest

/**
 * Asks the head unit to start or stop speaking the given audio.
 */
class SpeechService : ISpeech {

    /**
     * The function name is used twice, once as the request body's label and once as
     * sendMessageToMQTT's first argument; a null callback is passed on unchanged.
     */
    private fun send(function: String, audioBean: AudioBean, callback: BMResultCallback<Boolean>?) {
        val request = SpeechRequest(function)
        request.param = audioBean
        SpeechManager.getInstance().sendMessageToMQTT(function, BaseControlRequest(request), callback)
    }

    override fun requestStartSpeech(audioBean: AudioBean, callback: BMResultCallback<Boolean>?) {
        send(SpeechManager.fun_requestStartSpeech, audioBean, callback)
    }

    override fun requestStopSpeech(audioBean: AudioBean, callback: BMResultCallback<Boolean>?) {
        send(SpeechManager.fun_requestStopSpeech, audioBean, callback)
    }
}
