package com.valberio.connectkit.audiobook.service

import com.valberio.connectkit.audiobook.bean.Abook
import com.valberio.connectkit.audiobook.bean.AbookRadio
import com.valberio.connectkit.audiobook.bean.AudioBooksAndRadios
import com.valberio.connectkit.audiobook.callback.BMABookPlayPositionCallback
import com.valberio.connectkit.base.BMResultCallback

/**
 * No method returns a value; every result comes back through a callback. play and setFavorite take
 * both an Abook and an AbookRadio as non-null arguments, so a caller targeting only one kind must
 * still pass an object of the other. getPlayStatus reports a bare Int whose meanings are not
 * defined here. getPosition uses its own callback type so that position and duration arrive in one
 * call. getFavoriteList selects with a single Boolean, but its result type can hold both lists.
 */
interface IAudioBook {
    /**
     * 获得region列表
     *
     * @param callback 回调([List<String>])
     */
    fun updateRadioRegionList(callback: BMResultCallback<List<String>>?)

    /**
     * 获取热词列表
     *
     * @param callback 回调([List<String>])
     */
    fun getHotWords(callback: BMResultCallback<List<String>>?)

    /**
     * 获取有声读物列表
     *
     * @param abook 父有声读物
     * @param page 分页
     * @param callback 回调([List<Abook>])
     */
    fun getAbookPlayList(abook: Abook, page: Int, callback: BMResultCallback<List<Abook>>?)

    /**
     * 获取Radio列表
     *
     * @param callback 回调([List<AbookRadio>])
     */
    fun getAbookRadioList(city: String, page: Int, callback: BMResultCallback<List<AbookRadio>>?)

    /**
     * 获取有声读物Album播放列表
     *
     * @param listname list名字
     * @param page 分页
     * @param callback 回调([List<Abook>])
     */
    fun getAbookAlbumPlayList(listname: Int, page: Int, callback: BMResultCallback<List<Abook>>?)

    /**
     * 有声读物内容获取
     *
     * @param abook 需要获取的AudioBook
     * @param callback 回调([Abook])
     */
    fun getAbookInfo(abook: Abook, callback: BMResultCallback<Abook>?)

    /**
     * 获取当前Radio
     *
     * @param callback 回调([AbookRadio])
     */
    fun getCurrentRadio(callback: BMResultCallback<AbookRadio>?)

    /**
     * 获取当前Abook
     *
     * @param callback 回调([Abook])
     */
    fun getCurrentAbook(callback: BMResultCallback<Abook>?)

    /**
     * 搜索有声读物album
     *
     * @param callback 回调([List<Abook>])
     */
    fun searchAbookAlbum(keyword: String, page: Int, pageSize: Int, callback: BMResultCallback<List<Abook>>?)

    /**
     * 搜索Radio
     *
     * @param callback 回调([List<AbookRadio>])
     */
    fun searchRadio(keyword: String, page: Int, pageSize: Int, callback: BMResultCallback<List<AbookRadio>>?)

    /**
     * 播放一个Album | Radio
     */
    fun play(abook: Abook?, radio: AbookRadio?, callback: BMResultCallback<Boolean>?)

    /**
     * 暂停播放
     */
    fun pause(callback: BMResultCallback<Boolean>?)

    /**
     * 继续播放
     */
    fun resume(callback: BMResultCallback<Boolean>?)

    /**
     * 获取播放状态
     *
     * @param callback 回调([Integer])
     */
    fun getPlayStatus(callback: BMResultCallback<Int>?)

    /**
     * 获取当前位置
     *
     * @param callback 回调([BMABookPlayPositionCallback])
     */
    fun getPosition(callback: BMABookPlayPositionCallback?)

    /**
     * 跳转到时间点
     *
     * @param callback 回调([Boolean])
     */
    fun seekTo(time: Int, callback: BMResultCallback<Boolean>?)

    /**
     * 收藏
     *
     * @param favorite 收藏或取消收藏
     * @param callback 回调([Boolean])
     */
    fun setFavorite(abook: Abook?, radio: AbookRadio?, favorite: Boolean, callback: BMResultCallback<Boolean>?)

    /**
     * 下一首
     */
    fun playNext(callback: BMResultCallback<Boolean>?)

    /**
     * 上一首
     */
    fun playPrevious(callback: BMResultCallback<Boolean>?)

    /**
     * 获取最近播放
     */
    fun getAbookPlayHistory(type: String, callback: BMResultCallback<List<String>>?)

    /**
     * 获取收藏列表
     *
     * @param callback 回调([AudioBooksAndRadios])
     */
    fun getFavoriteList(isAudioBook: Boolean, callback: BMResultCallback<AudioBooksAndRadios>?)
}
