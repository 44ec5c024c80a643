/*
 * Listener for skylight signals, each carrying a single Int.
 */
package com.valberio.connectkit.skylight.signal

interface SkylightListener {
    fun onSkylightVentilationModeChanged(status: Int)
    fun onSkylightPositionChanged(value: Int)
}
