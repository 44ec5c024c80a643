package com.valberio.connectkit.music.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.music.bean.Song
import com.valberio.connectkit.music.callback.BMMusicPlayListCallback
import com.valberio.connectkit.music.callback.BMMusicPlayPositionCallback

/**
 * Every call is asynchronous: results and failures come back only through the callback passed in.
 */
interface IMusic {

    /**
     * On success the callback receives the Song that is playing now.
     */
    fun getCurrentSong(callback: BMResultCallback<Song>)

    /**
     * 播放状态
     * PLAY_STATUS_PLAYING
     * PLAY_STATUS_PAUSE
     * PLAY_STATUS_IDLE
     */
    fun getPlayStatus(callback: BMResultCallback<Int>)

    /**
     * 播放模式
     * PLAY_MODE_LOOP;
     * PLAY_MODE_SHUFFLE;
     * PLAY_MODE_SINGLE_LOOP;
     */
    fun getPlayMode(callback: BMResultCallback<Int>)

    fun getHotWords(callback: BMResultCallback<List<String>>)

    /**
     * Takes the keyword to match and, like getHotWords, answers with a List<String>.
     */
    fun getSuggestWords(keyword: String, callback: BMResultCallback<List<String>>)

    /**
     * 获取播放的进度和播放的总的时长
     */
    fun getPosition(callback: BMMusicPlayPositionCallback)

    /**
     * listname:
     * PLAYLIST_RECOMMEND
     * PLAYLIST_SHUFFLE
     * PLAYLIST_DEFAULT
     */
    fun getMusicPlayList(listname: Int, callback: BMMusicPlayListCallback)

    ///////////////////////////////////////////////////////////////////////////
    // set
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 播放指定列表中的歌曲
     * listname:
     * PLAYLIST_RECOMMEND
     * PLAYLIST_SHUFFLE
     * PLAYLIST_DEFAULT
     */
    fun playSong(listname: Int, index: Int, callback: BMResultCallback<Boolean>)

    /**
     * pause, resume, playPrevious and playNext take no arguments and report a Boolean outcome.
     */
    fun pause(callback: BMResultCallback<Boolean>)

    fun resume(callback: BMResultCallback<Boolean>)

    fun playPrevious(callback: BMResultCallback<Boolean>)

    /**
     * seekTo, setPlayMode and setFavorite below report their outcome through the same Boolean
     * callback.
     */
    fun playNext(callback: BMResultCallback<Boolean>)

    /**
     * 跳转到指定的进度
     */
    fun seekTo(time: Int, callback: BMResultCallback<Boolean>)

    /**
     * 设置音乐模式
     * MUSIC_DEFAULT_PLAY_MODE      default play mode
     * MUSIC_REPEAT_PLAY_MODE       repeat one, loop
     * MUSIC_RANDOM_PLAY_MODE       random
     * MUSIC_DIR_PLAY_MODE          dir
     * MUSIC_SEQ_PLAY_MODE          sequence
     * MUSIC_REPEAT_ONE_PLAY_MODE   prevent loop
     * MUSIC_DIR_PLAY_MODE_BACK     dir back
     * MUSIC_SEQ_PLAY_MODE_BACK     seq back
     */
    fun setPlayMode(playMode: Int, callback: BMResultCallback<Boolean>)

    /**
     * 搜索音乐
     */
    fun searchSong(keyword: String, page: Int, pageSize: Int, callback: BMResultCallback<List<Song>>)

    /**
     * 收藏与取消收藏
     */
    fun setFavorite(song: Song, favorite: Boolean, callback: BMResultCallback<Boolean>)

}
