/*
 * Result callback receiving playback position and duration, both nullable.
 */
package com.valberio.connectkit.music.callback

import com.valberio.connectkit.base.BMResultCallback

interface BMMusicPlayPositionCallback : BMResultCallback<Any> {

    fun onSuccess(position: Int?, duration: Int?)

}
