/*
 * Callbacks for changes in mute, volume and multimedia audio channel status, one method for each.
 */
package com.valberio.connectkit.volume.signal

import com.valberio.connectkit.volume.bean.Multimedia

interface VolumeListener {
    fun onMuteChanged(value: Int)
    fun onVolumeChanged(multimedia: Multimedia)
    fun onMultimediaAudioChannelStatusChanged(status: Int)
}
