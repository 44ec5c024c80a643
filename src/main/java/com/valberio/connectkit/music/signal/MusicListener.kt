/*
 * Listener for music change notifications covering play status, play mode, play list, position
 * with duration, current song, busy errors and favorites. Integer arguments are non-nullable,
 * while songs, display names and song lists may arrive as null.
 */
package com.valberio.connectkit.music.signal

import com.valberio.connectkit.music.bean.Song

interface MusicListener {

    /**
     * 播放状态改变
     * @param value 播放状态
     * PLAY_STATUS_PLAYING
     * PLAY_STATUS_PAUSE
     * PLAY_STATUS_IDLE
     */
    fun onPlayStatusChanged(value: Int)

    /**
     * 播放模式改变
     */
    fun onPlayModeChanged(playMode: Int)

    /**
     * 播放列表改变
     */
    fun onPlayListChanged(listname: Int, displayname: String?, songs: List<Song>?)

    /**
     * 播放进度，总时长改变
     */
    fun onPositionChanged(position: Int, duration: Int)

    /**
     * 当前播放歌曲改变
     */
    fun onCurrentSongChanged(song: Song?)

    /**
     * 当前音乐服务错误
     */
    fun onMusicServiceBusyChanged(errorInfo: Int)

    /**
     * 收藏改变
     */
    fun onFavoriteChanged(song: Song?)

}
