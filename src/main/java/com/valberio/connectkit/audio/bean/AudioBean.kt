/*
 * Carries the audio url and its format for play and stop requests.
 */
package com.valberio.connectkit.audio.bean

import java.io.Serializable

/**
 * 声音信息
 */
class AudioBean : Serializable {
    private val serialVersionUID = 1L
    var url: String=""

    //音频格式
    var format: String=""
}
