/*
 * Receives sunroof shade position updates, pushed as signals, as an integer position.
 */
package com.valberio.connectkit.sunroofshade.signal

interface SunroofShadeListener {
    fun onSunroofShadePositionChanged(position: Int)
}
