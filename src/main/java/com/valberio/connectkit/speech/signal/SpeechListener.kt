/*
 * Callback interface for being told that an integer speech status has changed.
 */
package com.valberio.connectkit.speech.signal

interface SpeechListener {
    fun onSpeechStatusChanged(value: Int)
}
