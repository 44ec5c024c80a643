/*
 * Asynchronous FM radio contract: each call returns nothing and reports its outcome through a
 * BMResultCallback, with Boolean? for commands, FmRadio or lists of FmRadio for queries, and Int
 * for the play status.
 */
package com.valberio.connectkit.fmradio.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.fmradio.bean.FmRadio

/**
 * The play status result is a non-null Int, unlike the nullable results of the other queries, so
 * an implementation must deliver a code rather than null.
 */
interface IFmRadio {

    // 切换波段（频率范围）
    fun setBandType(band: String, callback: BMResultCallback<Boolean?>)

    // 获取当前波段的电台列表
    fun getCurrentRadioList(callback: BMResultCallback<List<FmRadio>?>)

    // 获取收藏的电台
    fun getFavoriteList(callback: BMResultCallback<List<FmRadio>?>)

    // 更新搜索的电台
    fun updateSearchRadioList(callback: BMResultCallback<Boolean?>)

    // 设置电台收藏状态
    fun setFavorite(favorite: Boolean, radio: FmRadio, callback: BMResultCallback<Boolean?>)

    // 获取当前播放的电台
    fun getCurrentRadio(callback: BMResultCallback<FmRadio?>)

    // 获取播放状态
    fun getPlayStatus(callback: BMResultCallback<Int>)

    // 播放音乐
    fun playSong(radio: FmRadio, callback: BMResultCallback<Boolean?>)

    // 上一个电台
    fun playPrevious(callback: BMResultCallback<Boolean?>)

    // 下一个电台
    fun playNext(callback: BMResultCallback<Boolean?>)

    // 暂停播放
    fun pause(callback: BMResultCallback<Boolean?>)

    // 恢复播放
    fun resume(callback: BMResultCallback<Boolean?>)
}
