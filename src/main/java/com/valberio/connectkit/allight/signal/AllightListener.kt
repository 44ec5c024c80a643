/*
 * Receives ALLight change notifications, one for each setting exposed by IAllight; only color
 * arrives as a nullable String.
 */
package com.valberio.connectkit.allight.signal

interface AllightListener {

    fun onALLightOpenStatusChanged(status: Int)

    fun onALLightEffectChanged(effect: Int)

    fun onALLightColorChanged(color: String?)

    fun onALLightZoneChanged(zone: Int)

    fun onALLightLuminanceChanged(status: Int)

    fun onALLightBreathChanged(status: Int)

    fun onALLightFollowModeChanged(status: Int)

}
