/*
 * Both calls go through send, which puts the caller's AudioBean, as passed, into an
 * AudioRequestData named by the AudioManager function and hands it to AudioManager's MQTT sender;
 * play and stop differ only in that function name.
 */
package com.valberio.connectkit.audio.service

import com.valberio.connectkit.audio.AudioManager
import com.valberio.connectkit.audio.bean.AudioBean
import com.valberio.connectkit.audio.request.AudioRequestData
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest

/**
 * Asks the head unit to play or stop an audio file given by its URL.
 */
class AudioRequestSender : IAudio {

    private fun send(function: String, audioBean: AudioBean, callback: BMResultCallback<Boolean>?) {
        val request = AudioRequestData(function)
        request.param = audioBean
        AudioManager.getInstance().sendMessageToMQTT(function, BaseControlRequest(request), callback)
    }

    override fun requestPlayAudio(audioBean: AudioBean, callback: BMResultCallback<Boolean>?) {
        send(AudioManager.fun_requestPlayAudio, audioBean, callback)
    }

    override fun requestStopAudio(audioBean: AudioBean, callback: BMResultCallback<Boolean>?) {
        // Stopping needs an AudioBean too; it goes in param just as for play.
        send(AudioManager.fun_requestStopAudio, audioBean, callback)
    }
}
