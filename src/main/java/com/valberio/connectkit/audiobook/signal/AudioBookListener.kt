/*
 * Listener contract for audiobook playback events: a change of the current abook or radio, the
 * current play list, the play status, the position with its duration, and favorites. Each event
 * passes its new values as arguments.
 */
package com.valberio.connectkit.audiobook.signal

import com.valberio.connectkit.audiobook.bean.Abook
import com.valberio.connectkit.audiobook.bean.AbookRadio

interface AudioBookListener {
    /**
     * 当前播放一个abook
     */
    fun onCurrentAbookChanged(abook: Abook?, radio: AbookRadio?)

    /**
     * 当前播放列表变化
     */
    fun onCurrentAbookPlayListChanged(list: List<Abook>)

    /**
     * abook 播放状态改变
     */
    fun onPlayStatusChanged(value: Int)

    /**
     * abook播放位置改变
     */
    fun onPositionChanged(position: Int, duration: Int)

    /**
     * 收藏变化
     */
    fun onFavoriteChanged(abook: Abook?, abookRadio: AbookRadio?)
}
