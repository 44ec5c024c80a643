/*
 * Declares the sunroof shade control command and position query, each answered through a nullable
 * result callback.
 */
package com.valberio.connectkit.sunroofshade.service

import com.valberio.connectkit.base.BMResultCallback

interface ISunroofShade {
    /**
     * 控制天窗窗帘
     */
    fun sunroofshadeControl(value: Int, callback: BMResultCallback<Boolean>?)

    fun getSunroofShadePosition(callback: BMResultCallback<Int>?)
}
