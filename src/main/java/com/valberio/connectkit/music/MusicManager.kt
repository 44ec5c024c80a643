/*
 * Routes the music API through a shared MusicService and turns the JSON messages that come back
 * into callback results and listener events. Each outgoing IMusic call is logged and forwarded
 * unchanged. A reply arrives in dispatchAnswer, which finds the waiting callback by msgId, picks a
 * fastjson response class from the method name and calls onSuccess or onFail. Events without a
 * request arrive in dispatchSignal, are parsed the same way and broadcast to every registered
 * MusicListener. One manager is shared through getInstance until recycle drops it.
 */
package com.valberio.connectkit.music

import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.music.bean.Song
import com.valberio.connectkit.music.callback.BMMusicPlayListCallback
import com.valberio.connectkit.music.callback.BMMusicPlayPositionCallback
import com.valberio.connectkit.music.response.ErrorInfoResponse
import com.valberio.connectkit.music.response.HotWordsResponse
import com.valberio.connectkit.music.response.PlayListResponse
import com.valberio.connectkit.music.response.PlayModeResponse
import com.valberio.connectkit.music.response.PlayPositionResponse
import com.valberio.connectkit.music.response.PlayStatusResponse
import com.valberio.connectkit.music.response.SongListResponse
import com.valberio.connectkit.music.response.SongResponse
import com.valberio.connectkit.music.response.SuggestWordsResponse
import com.valberio.connectkit.music.service.IMusic
import com.valberio.connectkit.music.service.MusicService
import com.valberio.connectkit.music.signal.MusicListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Meant to be reached through getInstance, but the primary constructor is public, so constructing
 * it directly gives a separate manager with its own listener list and the same shared
 * MusicService.
 */
class MusicManager : BaseManager("music"), IMusic {

    /**
     * Dispatch an answer to this manager.
     */
    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        Log.v(TAG, "dispatchAnswer : $method ,message is : $data")

        // Replies are matched to their request by msgId; when no callback is stored under it, the
        // answer is dropped before any parsing.
        var callback = mResultCallBacks[msgId]
        if (callback == null) return
        // The method name selects both the response class to parse and the shape of the callback;
        // a method not listed here, or a null one, matches no branch and the callback is never
        // called.
        when (method) {
            // These commands only report success or failure: the reply is parsed as
            // BaseResponseData and the callback receives true, or the response's error.
            fun_playNext, fun_playPrevious, fun_setFavorite, fun_resume, fun_seekTo, fun_playSong, fun_pause, fun_setPlayMode -> {
                // Set once success has been read, so an exception thrown after that point, for
                // example from inside onSuccess or onFail, is only printed and is not also
                // reported through onFail.
                var answered = false
                try {
                    val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                    val success = response.isSuccess()
                    answered = true
                    if (success) {
                        (callback as BMResultCallback<Boolean>).onSuccess(true)
                    } else {
                        val error = response.error
                        callback.onFail(error)
                    }
                } catch (e: Exception) {
                    val error = e.message
                    if (!answered) callback.onFail(error ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Play status is passed on as the raw Int from PlayStatusResponse. In this branch and
            // each one below, an exception thrown by the callback's own onSuccess also lands in
            // the catch and triggers onFail.
            fun_getPlayStatus -> {
                try {
                    val response = JSONObject.parseObject(data, PlayStatusResponse::class.java)
                    if (response.isSuccess()) {
                        (callback as BMResultCallback<Int>).onSuccess(response.playStatus)
                    } else {
                        val error = response.error
                        callback.onFail(error)
                    }
                } catch (e: Exception) {
                    val error = e.message
                    // onFail gets a message even when the exception has none: toString then
                    // supplies the class name, so a NullPointerException without a message is
                    // reported as "java.lang.NullPointerException".
                    callback.onFail(error ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Same flow as the play status, delivering playMode. Type erasure makes the cast to
            // BMResultCallback<Int> unchecked at runtime, so a callback with another type argument
            // is not rejected here and fails only where its own code uses the value.
            fun_getPlayMode -> {
                try {
                    val response = JSONObject.parseObject(data, PlayModeResponse::class.java)
                    if (response.isSuccess()) {
                        (callback as BMResultCallback<Int>).onSuccess(response.playMode)
                    } else {
                        val error = response.error
                        callback.onFail(error)
                    }
                } catch (e: Exception) {
                    val error = e.message
                    callback.onFail(error ?: e.toString())
                    e.printStackTrace()
                }
            }
            // The parsed song may be null and is passed on as it is.
            fun_getCurrentSong -> {
                try {
                    val response = JSONObject.parseObject(data, SongResponse::class.java)
                    if (response.isSuccess()) {
                        (callback as BMResultCallback<Song?>).onSuccess(response.song)
                    } else {
                        val error = response.error
                        callback.onFail(error)
                    }
                } catch (e: Exception) {
                    val error = e.message
                    callback.onFail(error ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Play-list replies go to a BMMusicPlayListCallback as three values: list name,
            // display name and songs. This cast is to a concrete type, so a different callback
            // stored under this msgId throws ClassCastException, which the catch turns into
            // onFail.
            fun_getMusicPlayList -> {
                try {
                    val response = JSONObject.parseObject(data, PlayListResponse::class.java)
                    if (response.isSuccess()) {
                        (callback as BMMusicPlayListCallback).onSuccess(
                                response.listname,
                                response.displayname,
                                response.songs_list)
                    } else {
                        val error = response.error
                        callback.onFail(error)
                    }
                } catch (e: Exception) {
                    val error = e.message
                    callback.onFail(error ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Position and duration are handed over as two separate values; the concrete-cast rule
            // above applies here with BMMusicPlayPositionCallback.
            fun_getPosition -> {
                try {
                    val response = JSONObject.parseObject(data, PlayPositionResponse::class.java)
                    if (response.isSuccess()) {
                        (callback as BMMusicPlayPositionCallback).onSuccess(
                                response.position,
                                response.duration)
                    } else {
                        val error = response.error
                        callback.onFail(error)
                    }
                } catch (e: Exception) {
                    val error = e.message
                    callback.onFail(error ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Search replies deliver only songs_list; the page and page size of the request are
            // not passed back to the callback.
            fun_searchSong -> {
                try {
                    val response = JSONObject.parseObject(data, SongListResponse::class.java)
                    if (response.isSuccess()) {
                        (callback as BMResultCallback<List<Song>?>).onSuccess(response.songs_list)
                    } else {
                        val error = response.error
                        callback.onFail(error)
                    }
                } catch (e: Exception) {
                    val error = e.message
                    callback.onFail(error ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Suggestion replies yield a list of strings taken from suggestwords_list.
            fun_getSuggestWords -> {
                try {
                    val response = JSONObject.parseObject(data, SuggestWordsResponse::class.java)
                    if (response.isSuccess()) {
                        (callback as BMResultCallback<List<String>?>).onSuccess(response.suggestwords_list)
                    } else {
                        val error = response.error
                        callback.onFail(error)
                    }
                } catch (e: Exception) {
                    val error = e.message
                    callback.onFail(error ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Hot-word replies yield a list of strings from hotwords_list, handled the same way as
            // suggestions.
            fun_getHotWords -> {
                try {
                    val response = JSONObject.parseObject(data, HotWordsResponse::class.java)
                    if (response.isSuccess()) {
                        (callback as BMResultCallback<List<String>?>).onSuccess(response.hotwords_list)
                    } else {
                        val error = response.error
                        callback.onFail(error)
                    }
                } catch (e: Exception) {
                    val error = e.message
                    callback.onFail(error ?: e.toString())
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Dispatch a signal to this manager.
     *
     */
    override fun dispatchSignal(signal: String, data: String) {
        Log.v(TAG, "dispatchSignal : $signal ,message is : $data")

        // Signals carry no msgId and go to every registered listener instead of a single callback;
        // signal names not listed here are ignored.
        when (signal) {
            "currentSongChanged" -> try {
                // In each branch the JSON is parsed before any listener runs, so malformed data
                // reaches no listener and is only printed. A listener that throws stops delivery
                // to the listeners after it for that signal.
                val response = JSONObject.parseObject(data, SongResponse::class.java)
                // Listeners run in registration order. The list is copy-on-write, so registering or
                // unregistering from inside a callback takes effect from the next signal on.
                for (listener in listeners) listener.onCurrentSongChanged(response.song)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "positionChanged" -> try {
                val response = JSONObject.parseObject(data, PlayPositionResponse::class.java)
                for (listener in listeners) listener.onPositionChanged(response.position, response.duration)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "playModeChanged" -> try {
                val response = JSONObject.parseObject(data, PlayModeResponse::class.java)
                for (listener in listeners) listener.onPlayModeChanged(response.playMode)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "favoriteChanged" -> try {
                // This reuses SongResponse, so listeners receive the affected song and no separate
                // favorite flag.
                val response = JSONObject.parseObject(data, SongResponse::class.java)
                for (listener in listeners) listener.onFavoriteChanged(response.song)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "musicServiceBusyChanged" -> try {
                // The busy change is reported to listeners through the errorInfo field of
                // ErrorInfoResponse.
                val response = JSONObject.parseObject(data, ErrorInfoResponse::class.java)
                for (listener in listeners) listener.onMusicServiceBusyChanged(response.errorInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "playStatusChanged" -> try {
                // Listeners get the same raw Int play status that getPlayStatus delivers to its
                // callback.
                val response = JSONObject.parseObject(data, PlayStatusResponse::class.java)
                for (listener in listeners) listener.onPlayStatusChanged(response.playStatus)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "playListChanged" -> try {
                val response = JSONObject.parseObject(data, PlayListResponse::class.java)
                // Passes the same three values as the getMusicPlayList reply: list name, display
                // name and songs.
                for (listener in listeners) listener.onPlayListChanged(
                        response.listname,
                        response.displayname,
                        response.songs_list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Like the other IMusic methods below, this only logs the call name and forwards its arguments
     * and callback unchanged to the shared MusicService.
     */
    override fun getCurrentSong(callback: BMResultCallback<Song>) {
        Log.v(TAG, "getCurrentSong")

        musicService.getCurrentSong(callback)
    }

    override fun getHotWords(callback: BMResultCallback<List<String>>) {
        Log.v(TAG, "getHotWords")

        musicService.getHotWords(callback)
    }

    /**
     * The reply's listname and displayname come back as separate values through
     * BMMusicPlayListCallback.
     */
    override fun getMusicPlayList(listname: Int, callback: BMMusicPlayListCallback) {
        Log.v(TAG, "getMusicPlayList")

        musicService.getMusicPlayList(listname, callback)
    }

    override fun getPlayMode(callback: BMResultCallback<Int>) {
        Log.v(TAG, "getPlayMode")

        musicService.getPlayMode(callback)
    }

    override fun getPlayStatus(callback: BMResultCallback<Int>) {
        Log.v(TAG, "getPlayStatus")

        musicService.getPlayStatus(callback)
    }

    override fun getPosition(callback: BMMusicPlayPositionCallback) {
        Log.v(TAG, "getPosition")

        musicService.getPosition(callback)
    }

    override fun getSuggestWords(keyword: String, callback: BMResultCallback<List<String>>) {
        Log.v(TAG, "getSuggestWords")

        musicService.getSuggestWords(keyword, callback)
    }

    override fun pause(callback: BMResultCallback<Boolean>) {
        Log.v(TAG, "pause")

        musicService.pause(callback)
    }

    override fun playNext(callback: BMResultCallback<Boolean>) {
        Log.v(TAG, "playNext")

        musicService.playNext(callback)
    }

    override fun playPrevious(callback: BMResultCallback<Boolean>) {
        Log.v(TAG, "playPrevious")

        musicService.playPrevious(callback)
    }

    override fun playSong(listname: Int, index: Int, callback: BMResultCallback<Boolean>) {
        Log.v(TAG, "playSong")

        musicService.playSong(listname, index, callback)
    }

    /**
     * Only clears the singleton reference. The next getInstance builds a fresh manager with an
     * empty listener list, while the companion-held MusicService stays the same object; callers
     * still holding the old manager keep using it.
     */
    override fun recycle() {
        instance = null
    }

    /**
     * Copy-on-write, so dispatchSignal can iterate without locking while listeners are added or
     * removed on other threads. Each change copies the backing array, which suits rare
     * registration and frequent signals.
     */
    private val listeners = CopyOnWriteArrayList<MusicListener>()

    fun registerMusicListener(listener: MusicListener) {
        // The contains check keeps a listener from being added twice, so it is notified once per
        // signal.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun resume(callback: BMResultCallback<Boolean>) {
        Log.v(TAG, "resume")

        musicService.resume(callback)
    }

    /**
     * page and pageSize are forwarded as given; nothing here checks their range, so zero or
     * negative values reach MusicService unchanged.
     */
    override fun searchSong(keyword: String, page: Int, pageSize: Int, callback: BMResultCallback<List<Song>>) {
        Log.v(TAG, "searchSong")

        musicService.searchSong(keyword, page, pageSize, callback)
    }

    /**
     * time passes through unchanged, with no range check here.
     */
    override fun seekTo(time: Int, callback: BMResultCallback<Boolean>) {
        Log.v(TAG, "seekTo")

        musicService.seekTo(time, callback)
    }

    override fun setFavorite(song: Song, favorite: Boolean, callback: BMResultCallback<Boolean>) {
        Log.v(TAG, "setFavorite")

        musicService.setFavorite(song, favorite, callback)
    }

    override fun setPlayMode(playMode: Int, callback: BMResultCallback<Boolean>) {
        Log.v(TAG, "setPlayMode")

        musicService.setPlayMode(playMode, callback)
    }

    fun unregisterMusicListener(listener: MusicListener) {
        // Removing a listener that was never registered leaves the list unchanged.
        listeners.remove(listener)
    }

    companion object {

        /**
         * These values must equal the method names carried by replies, because dispatchAnswer
         * matches them by string in its when branches.
         */
        const val fun_getCurrentSong = "getCurrentSong"
        const val fun_getHotWords = "getHotWords"
        const val fun_getMusicPlayList = "getMusicPlayList"
        const val fun_getPlayMode = "getPlayMode"
        const val fun_getPlayStatus = "getPlayStatus"
        const val fun_getPosition = "getPosition"
        const val fun_getSuggestWords = "getSuggestWords"
        const val fun_pause = "pause"
        const val fun_playNext = "playNext"
        const val fun_playPrevious = "playPrevious"
        const val fun_playSong = "playSong"
        const val fun_resume = "resume"
        const val fun_searchSong = "searchSong"
        const val fun_seekTo = "seekTo"
        const val fun_setFavorite = "setFavorite"
        const val fun_setPlayMode = "setPlayMode"

        /**
         * Shared log tag built from a fixed prefix and the class's simple name.
         */
        private val TAG = "BaseManager \uff1a" + MusicManager::class.java.simpleName

        /**
         * Held in the companion, so it lasts until recycle clears it.
         */
        private var instance: MusicManager? = null
        /**
         * Synchronized on the companion object, so concurrent first calls create only one manager;
         * JvmStatic lets Java callers write MusicManager.getInstance().
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MusicManager {
            if (instance == null) instance = MusicManager()
            // The explicit cast is used because Kotlin does not smart-cast a mutable var property.
            return instance as MusicManager
        }

        /**
         * One MusicService for the class rather than one per manager, created when the companion
         * initializes; recycle does not replace it.
         */
        private val musicService = MusicService()
    }
}
