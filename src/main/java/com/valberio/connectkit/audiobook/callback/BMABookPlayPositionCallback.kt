package com.valberio.connectkit.audiobook.callback

import com.valberio.connectkit.base.BMResultCallback

/**
 * Reports position and duration together as two Ints; the base callback is typed with Any.
 */
interface BMABookPlayPositionCallback : BMResultCallback<Any> {
    /**
     * callback success
     *
     * @param position 当前播放位置
     * @param duration 总时长
     */
    fun onSuccess(position: Int, duration: Int)
}
