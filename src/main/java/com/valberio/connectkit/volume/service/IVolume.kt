/*
 * Contract for reading and changing mute, volume and multimedia audio channel status. Each method
 * hands its result to a nullable callback instead of returning a value.
 */
package com.valberio.connectkit.volume.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.volume.bean.Multimedia

interface IVolume {
    fun getMute(callback: BMResultCallback<Int>?)
    fun getVolume(callback: BMResultCallback<Multimedia>?)
    fun setMute(value: Int, callback: BMResultCallback<Boolean>?)
    fun setVolume(value: Int, callback: BMResultCallback<Boolean>?)
    fun getMultimediaAudioChannelStatus(callback: BMResultCallback<Int>?)
}
