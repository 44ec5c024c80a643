/*
 * Each volume or mute call becomes a request object, and one send helper hands it to the
 * VolumeManager singleton for MQTT publishing. The three queries send a bare BaseRequestData that
 * holds only the function name. setMute adds an Int through MuteRequest, and setVolume wraps its
 * value in a Multimedia bean inside a MultimediaRequest.
 */
package com.valberio.connectkit.volume.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.volume.VolumeManager
import com.valberio.connectkit.volume.bean.Multimedia
import com.valberio.connectkit.volume.request.MultimediaRequest

/**
 * The mute state a setMute request asks for.
 */
internal class MuteRequest(function: String) : BaseRequestData(function) {
    /**
     * Stays null until setMute fills it, and no range check is made on it here.
     */
    var value: Int? = null
}

/**
 * Sends the media volume and mute requests to the head unit; VolumeManager matches each answer to
 * its callback by msg_id.
 */
class VolumeServiceImpl : IVolume {

    /**
     * Takes the function name from the request itself, so the label given to sendMessageToMQTT
     * matches the body for every call routed through here.
     */
    private fun send(data: BaseRequestData, callback: BMResultCallback<*>?) {
        VolumeManager.getInstance().sendMessageToMQTT(data.function, BaseControlRequest(data), callback)
    }

    override fun getMute(callback: BMResultCallback<Int>?) {
        send(BaseRequestData(VolumeManager.fun_getMute), callback)
    }

    override fun getVolume(callback: BMResultCallback<Multimedia>?) {
        send(BaseRequestData(VolumeManager.fun_getVolume), callback)
    }

    override fun setMute(value: Int, callback: BMResultCallback<Boolean>?) {
        val request = MuteRequest(VolumeManager.fun_setMute)
        request.value = value
        send(request, callback)
    }

    override fun setVolume(value: Int, callback: BMResultCallback<Boolean>?) {
        val multimedia = Multimedia()
        multimedia.value = value
        val request = MultimediaRequest(VolumeManager.fun_setVolume)
        request.multimedia = multimedia
        send(request, callback)
    }

    override fun getMultimediaAudioChannelStatus(callback: BMResultCallback<Int>?) {
        send(BaseRequestData(VolumeManager.fun_getMultimediaAudioChannelStatus), callback)
    }
}
