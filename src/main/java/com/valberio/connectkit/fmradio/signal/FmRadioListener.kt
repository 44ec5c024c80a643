/*
 * Callback contract for FM radio changes pushed to the app, with five events covering the station
 * list, the favorites, the current station and the play status; statuses use the four Int codes in
 * the companion.
 */
package com.valberio.connectkit.fmradio.signal

import com.valberio.connectkit.fmradio.bean.FmRadio

interface FmRadioListener {
    companion object {
        const val RadioStatusInit = 0
        const val RadioStatusPlay = 1
        const val RadioStatusPause = 2
        const val RadioStatusStop = 3
    }

    /**
     * 波段 电台发生了改变
     */
    fun onRadioListChanged(list: List<FmRadio>?)

    /**
     * 收藏的电台列表发生了改变
     */
    fun onFavoriteListChanged(list: List<FmRadio>?)

    /**
     * 某一个收藏的电台改变了
     */
    fun onFavoriteChanged(radio: FmRadio?)

    /**
     * 当前播放的电台发生改变
     */
    fun onRadioChanged(radio: FmRadio?)

    /**
     * 当前的播放状态改变
     */
    fun onPlayStatusChanged(status: Int)
}
