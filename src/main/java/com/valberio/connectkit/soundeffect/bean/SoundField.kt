package com.valberio.connectkit.soundeffect.bean

import java.io.Serializable

/**
 * 音场设置bean
 *
 */
class SoundField : Serializable {

    /**
     * 左右声道
     */
    var lr: Int = 0

    /**
     * 前后声道
     */
    var rf: Int = 0
}
