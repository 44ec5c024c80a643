/*
 * Receives audio play status changes, which AudioManager forwards from its audioPlayStatusChanged
 * signal as an integer.
 */
package com.valberio.connectkit.audio.signal

interface AudioListener {
    /**
     * 音频播放状态变化
     */
    fun onAudioPlayStatusChanged(status: Int)

    /**
     * These are the status codes passed to onAudioPlayStatusChanged: idle is 0, and 1 through 5
     * run from start of playback to its end.
     */
    companion object {
        /**
         * 开始实施播放音频
         */
        const val AudioStatusStartPlay = 1

        /**
         * 正在播放音频
         */
        const val AudioStatusPlaying = 2

        /**
         * 音频播放暂停
         */
        const val AudioStatusPause = 3

        /**
         * 音频播放停止
         */
        const val AudioStatusStop = 4

        /**
         * 音频播放结束
         */
        const val AudioStatusEnd = 5

        /**
         * 音频播放空闲
         */
        const val AudioStatusIdle = 0
    }
}
