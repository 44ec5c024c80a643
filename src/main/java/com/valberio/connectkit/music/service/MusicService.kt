/*
 * Turns each music call into one request. Calls with no argument send a plain BaseRequestData
 * holding only the function name. The others send a request subclass carrying the keyword, list,
 * index, seek time, play mode, page or favorite flag. Every request passes through send, which
 * wraps it in a BaseControlRequest and gives it to MusicManager with its function name and the
 * caller's callback. SuggestWordsRequest is declared here for the one call that has no request
 * class of its own.
 */
package com.valberio.connectkit.music.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.music.MusicManager
import com.valberio.connectkit.music.bean.Song
import com.valberio.connectkit.music.callback.BMMusicPlayListCallback
import com.valberio.connectkit.music.callback.BMMusicPlayPositionCallback
import com.valberio.connectkit.music.request.GetPlayListRequest
import com.valberio.connectkit.music.request.PlaySongRequest
import com.valberio.connectkit.music.request.SearchSongRequest
import com.valberio.connectkit.music.request.SeekToRequest
import com.valberio.connectkit.music.request.SetFavoriteRequest
import com.valberio.connectkit.music.request.SetPlayModeRequest

/**
 * The keyword of a getSuggestWords request.
 */
internal class SuggestWordsRequest(function: String) : BaseRequestData(function) {
    /**
     * Null until getSuggestWords sets it; the keyword is sent as typed.
     */
    var keyword: String? = null
}

/**
 * Sends the music requests to the head unit; MusicManager matches each answer to its callback by
 * msg_id. List names are the head unit's list ids (see MusicListType.getListType).
 */
class MusicService : IMusic {

    /**
     * Accepts any callback type, so the typed callbacks below, including the position and
     * play-list callbacks, all go through this one path.
     */
    private fun send(data: BaseRequestData, callback: BMResultCallback<*>?) {
        MusicManager.getInstance().sendMessageToMQTT(data.function, BaseControlRequest(data), callback)
    }

    override fun getCurrentSong(callback: BMResultCallback<Song>) {
        send(BaseRequestData(MusicManager.fun_getCurrentSong), callback)
    }

    override fun getPlayStatus(callback: BMResultCallback<Int>) {
        send(BaseRequestData(MusicManager.fun_getPlayStatus), callback)
    }

    override fun getPlayMode(callback: BMResultCallback<Int>) {
        send(BaseRequestData(MusicManager.fun_getPlayMode), callback)
    }

    override fun getHotWords(callback: BMResultCallback<List<String>>) {
        send(BaseRequestData(MusicManager.fun_getHotWords), callback)
    }

    override fun getSuggestWords(keyword: String, callback: BMResultCallback<List<String>>) {
        val request = SuggestWordsRequest(MusicManager.fun_getSuggestWords)
        request.keyword = keyword
        send(request, callback)
    }

    /**
     * The position answer goes to a BMMusicPlayPositionCallback, which send accepts as a
     * BMResultCallback.
     */
    override fun getPosition(callback: BMMusicPlayPositionCallback) {
        send(BaseRequestData(MusicManager.fun_getPosition), callback)
    }

    override fun getMusicPlayList(listname: Int, callback: BMMusicPlayListCallback) {
        val request = GetPlayListRequest(MusicManager.fun_getMusicPlayList)
        request.listname = listname
        send(request, callback)
    }

    /**
     * The song is picked by a list id and an index, both sent as given, rather than by a Song
     * object.
     */
    override fun playSong(listname: Int, index: Int, callback: BMResultCallback<Boolean>) {
        val request = PlaySongRequest(MusicManager.fun_playSong)
        request.listname = listname
        request.index = index
        send(request, callback)
    }

    override fun pause(callback: BMResultCallback<Boolean>) {
        send(BaseRequestData(MusicManager.fun_pause), callback)
    }

    override fun resume(callback: BMResultCallback<Boolean>) {
        send(BaseRequestData(MusicManager.fun_resume), callback)
    }

    override fun playPrevious(callback: BMResultCallback<Boolean>) {
        send(BaseRequestData(MusicManager.fun_playPrevious), callback)
    }

    override fun playNext(callback: BMResultCallback<Boolean>) {
        send(BaseRequestData(MusicManager.fun_playNext), callback)
    }

    /**
     * time is sent unchecked, so negative or too-large values reach the head unit as they are.
     */
    override fun seekTo(time: Int, callback: BMResultCallback<Boolean>) {
        val request = SeekToRequest(MusicManager.fun_seekTo)
        request.time = time
        send(request, callback)
    }

    override fun setPlayMode(playMode: Int, callback: BMResultCallback<Boolean>) {
        val request = SetPlayModeRequest(MusicManager.fun_setPlayMode)
        request.playMode = playMode
        send(request, callback)
    }

    /**
     * page and pageSize are sent as given. To page through results, call again with the next page
     * and the same keyword and pageSize.
     */
    override fun searchSong(keyword: String, page: Int, pageSize: Int, callback: BMResultCallback<List<Song>>) {
        val request = SearchSongRequest(MusicManager.fun_searchSong)
        request.keyword = keyword
        request.page = page
        request.pageSize = pageSize
        send(request, callback)
    }

    /**
     * The whole Song goes into the request together with the flag, so setting and clearing a
     * favorite share one function.
     */
    override fun setFavorite(song: Song, favorite: Boolean, callback: BMResultCallback<Boolean>) {
        val request = SetFavoriteRequest(MusicManager.fun_setFavorite)
        request.song = song
        request.favorite = favorite
        send(request, callback)
    }
}
