/*
 * Connects the audiobook and radio features to a shared AudioBookService and brings the results
 * back as JSON strings through dispatchAnswer and dispatchSignal. For a reply, dispatchAnswer
 * looks up the callback stored under the message id and parses the JSON into the response class
 * that matches the method name. It then calls onSuccess with the typed payload or onFail with the
 * error text. Pushed signals are parsed the same way and sent to every registered
 * AudioBookListener. getInstance hands out one instance until recycle clears it.
 */
package com.valberio.connectkit.audiobook

import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.audiobook.bean.Abook
import com.valberio.connectkit.audiobook.bean.AbookRadio
import com.valberio.connectkit.audiobook.bean.AudioBooksAndRadios
import com.valberio.connectkit.audiobook.callback.BMABookPlayPositionCallback
import com.valberio.connectkit.audiobook.response.AbookListResponse
import com.valberio.connectkit.audiobook.response.AbookRadioListResponse
import com.valberio.connectkit.audiobook.response.AbookRadioResponse
import com.valberio.connectkit.audiobook.response.AbookResponse
import com.valberio.connectkit.audiobook.response.CityListResponse
import com.valberio.connectkit.audiobook.response.GetCurrentRadioResponse
import com.valberio.connectkit.audiobook.response.HistoryListResponse
import com.valberio.connectkit.audiobook.service.IAudioBook
import com.valberio.connectkit.audiobook.service.AudioBookService
import com.valberio.connectkit.audiobook.signal.AudioBookListener
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.music.response.HotWordsResponse
import com.valberio.connectkit.music.response.PlayPositionResponse
import com.valberio.connectkit.music.response.PlayStatusResponse

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Description: 有声书电台manager
 */
class AudioBookManager : BaseManager("audiobook"), IAudioBook {

    companion object {
        private val TAG = "BaseManager ：${AudioBookManager::class.java.simpleName}"

        /**
         * dispatchAnswer compares the incoming method string against these names. Each name
         * decides both the response class the JSON is parsed into and the callback type the stored
         * callback is cast to, so a new request kind needs a name here and a branch there.
         */
        @JvmField
        val fun_searchAbookAlbum = "searchAbookAlbum"
        @JvmField
        val fun_getHotWords = "getHotWords"
        @JvmField
        val fun_getAbookAlbumPlayList = "getAbookAlbumPlayList"
        @JvmField
        val fun_getAbookInfo = "getAbookInfo"
        @JvmField
        val fun_searchRadio = "searchRadio"
        @JvmField
        val fun_updateRadioRegionList = "updateRadioRegionList"
        @JvmField
        val fun_getAbookRadioList = "getAbookRadioList"
        @JvmField
        val fun_getFavoriteList = "getFavoriteList"
        @JvmField
        val fun_getCurrentAbook = "getCurrentAbook"
        @JvmField
        val fun_getCurrentRadio = "getCurrentRadio"
        @JvmField
        val fun_getAbookPlayList = "getAbookPlayList"
        @JvmField
        val fun_getAbookPlayHistory = "getAbookPlayHistory"
        @JvmField
        val fun_play = "play"
        @JvmField
        val fun_pause = "pause"
        @JvmField
        val fun_resume = "resume"
        @JvmField
        val fun_getPlayStatus = "getPlayStatus"
        @JvmField
        val fun_getPosition = "getPosition"
        @JvmField
        val fun_seekTo = "seekTo"
        @JvmField
        val fun_playPrevious = "playPrevious"
        @JvmField
        val fun_playNext = "playNext"
        @JvmField
        val fun_setFavorite = "setFavorite"

        @JvmStatic
        @Synchronized
        fun getInstance(): AudioBookManager {
            if (sInstance == null) {
                sInstance = AudioBookManager()
            }
            return sInstance!!
        }
        private var sInstance: AudioBookManager? = null

        /**
         * Lives in the companion rather than the instance, so the request methods of any manager
         * instance forward to this one service, and recycle leaves it in place.
         */
        private var audioBookService = AudioBookService()
    }

    /**
     * A copy-on-write list lets dispatchSignal iterate while other threads register or unregister,
     * without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<AudioBookListener>()

    /**
     * Only drops the static reference. The listener list of this object and the companion's
     * service are left as they are.
     */
    override fun recycle() {
        sInstance = null
    }

    /**
     * Handles pushed events by signal name, and an unknown name is ignored. If parsing fails, the
     * exception is only printed and no listener hears of that event. An exception thrown by a
     * listener also ends the loop, so listeners after it miss that event.
     */
    override fun dispatchSignal(signal: String, data: String) {
        Log.v(TAG, "dispatchSignal : $signal ,message is : $data")
        when (signal) {
            "positionChanged" -> {
                try {
                    // The parsed position and duration are passed to each listener unchanged, with
                    // no unit conversion.
                    val dataResponse = JSONObject.parseObject(data, PlayPositionResponse::class.java)
                    // Listeners may register or unregister from inside a callback: the loop runs
                    // over the list as it was when the signal came.
                    for (listener in listeners) {
                        listener.onPositionChanged(dataResponse.position, dataResponse.duration)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "favoriteChanged" -> {
                try {
                    // Both the abook and radio fields of the parsed response are forwarded as they
                    // are, without checking which one is present.
                    val dataResponse = JSONObject.parseObject(data, AbookRadioResponse::class.java)
                    for (listener in listeners) {
                        listener.onFavoriteChanged(dataResponse.abook, dataResponse.radio)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "currentAbookPlayListChanged" -> {
                try {
                    val dataResponse = JSONObject.parseObject(data, AbookListResponse::class.java)
                    for (listener in listeners) {
                        // A missing abooks_list becomes a new empty ArrayList, so listeners never
                        // receive null here. The check runs inside the loop, so each listener gets
                        // its own empty list.
                        if (dataResponse.abooks_list == null)
                            listener.onCurrentAbookPlayListChanged(ArrayList())
                        else
                            listener.onCurrentAbookPlayListChanged(dataResponse.abooks_list!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "playStatusChanged" -> {
                try {
                    val dataResponse = JSONObject.parseObject(data, PlayStatusResponse::class.java)
                    for (listener in listeners) {
                        listener.onPlayStatusChanged(dataResponse.playStatus)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "currentAbookChanged" -> {
                try {
                    // Forwards both the abook and the radio field of AbookResponse, without
                    // checking which one is present.
                    val dataResponse = JSONObject.parseObject(data, AbookResponse::class.java)
                    for (listener in listeners) {
                        listener.onCurrentAbookChanged(dataResponse.abook, dataResponse.radio)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Completes a pending request. msgId selects the callback from mResultCallBacks, and method
     * selects how data is parsed and which typed callback is called. A reply with no stored
     * callback is dropped after the log line, and so is one whose method matches none of the names
     * below.
     */
    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        Log.v(TAG, "dispatchAnswer : $method ,message is : $data")
        val callback = mResultCallBacks[msgId] ?: return
        when (method) {
            // These three requests share one reply shape. On success the callback receives
            // abooks_list, and it is cast to accept a nullable list. On failure it receives the
            // error string.
            fun_searchAbookAlbum, fun_getAbookAlbumPlayList, fun_getAbookPlayList -> {
                // answered becomes true only after parsing and isSuccess finish and just before
                // the callback runs. An exception thrown by onSuccess or onFail itself is
                // therefore only printed and does not trigger a second onFail.
                var answered = false
                try {
                    val dataResponse = JSONObject.parseObject(data, AbookListResponse::class.java)
                    val success = dataResponse.isSuccess()
                    answered = true
                    if (success)
                        (callback as BMResultCallback<List<Abook>?>).onSuccess(dataResponse.abooks_list)
                    else
                        callback.onFail(dataResponse.error)
                } catch (e: Exception) {
                    // e.message may be null, so toString is used as the fallback; it at least
                    // names the exception class.
                    if (!answered) callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            fun_getHotWords -> {
                try {
                    val dataResponse = JSONObject.parseObject(data, HotWordsResponse::class.java)
                    if (dataResponse.isSuccess())
                        (callback as BMResultCallback<List<String>?>).onSuccess(dataResponse.hotwords_list)
                    else
                        callback.onFail(dataResponse.error)
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            // getAbookInfo and getCurrentAbook both return one Abook taken from AbookResponse. Any
            // radio field in that response is not used here.
            fun_getAbookInfo, fun_getCurrentAbook -> {
                try {
                    val dataResponse = JSONObject.parseObject(data, AbookResponse::class.java)
                    if (dataResponse.isSuccess())
                        (callback as BMResultCallback<Abook?>).onSuccess(dataResponse.abook)
                    else
                        callback.onFail(dataResponse.error)
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Radio searches and city radio lists share AbookRadioListResponse, and only its
            // radio_list is returned.
            fun_searchRadio, fun_getAbookRadioList -> {
                try {
                    val dataResponse = JSONObject.parseObject(data, AbookRadioListResponse::class.java)
                    if (dataResponse.isSuccess())
                        (callback as BMResultCallback<List<AbookRadio>?>).onSuccess(dataResponse.radio_list)
                    else
                        callback.onFail(dataResponse.error)
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            // The region list comes back as the plain strings in CityListResponse.list.
            fun_updateRadioRegionList -> {
                try {
                    val dataResponse = JSONObject.parseObject(data, CityListResponse::class.java)
                    if (dataResponse.isSuccess())
                        (callback as BMResultCallback<List<String>?>).onSuccess(dataResponse.list)
                    else
                        callback.onFail(dataResponse.error)
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Uses the same AbookRadioListResponse as the radio lists but reads both abook_list
            // and radio_list. It wraps them into one AudioBooksAndRadios whatever the isAudioBook
            // flag passed to getFavoriteList was.
            fun_getFavoriteList -> {
                try {
                    val dataResponse = JSONObject.parseObject(data, AbookRadioListResponse::class.java)
                    if (dataResponse.isSuccess())
                        (callback as BMResultCallback<AudioBooksAndRadios>).onSuccess(
                            AudioBooksAndRadios(dataResponse.abook_list,dataResponse.radio_list))
                    else
                        callback.onFail(dataResponse.error)
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Parsed with GetCurrentRadioResponse rather than AbookResponse, and only its radio
            // field is returned.
            fun_getCurrentRadio -> {
                try {
                    val dataResponse = JSONObject.parseObject(data, GetCurrentRadioResponse::class.java)
                    if (dataResponse.isSuccess())
                        (callback as BMResultCallback<AbookRadio?>).onSuccess(dataResponse.radio)
                    else
                        callback.onFail(dataResponse.error)
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            // History comes back as the strings of history_list, not as Abook objects.
            fun_getAbookPlayHistory -> {
                try {
                    val dataResponse = JSONObject.parseObject(data, HistoryListResponse::class.java)
                    if (dataResponse.isSuccess())
                        (callback as BMResultCallback<List<String>?>).onSuccess(dataResponse.history_list)
                    else
                        callback.onFail(dataResponse.error)
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            // These commands get a status-only reply. Success is reported as onSuccess(true) and
            // failure as onFail with the error, so these callbacks are never given false.
            fun_playPrevious, fun_playNext, fun_play, fun_resume, fun_pause, fun_seekTo, fun_setFavorite -> {
                try {
                    val dataResponse = JSONObject.parseObject(data, BaseResponseData::class.java)
                    if (dataResponse.isSuccess())
                        (callback as BMResultCallback<Boolean>).onSuccess(true)
                    else
                        callback.onFail(dataResponse.error)
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            // playStatus is handed over as the raw Int from the reply, with no mapping at this
            // level.
            fun_getPlayStatus -> {
                try {
                    val dataResponse = JSONObject.parseObject(data, PlayStatusResponse::class.java)
                    if (dataResponse.isSuccess())
                        (callback as BMResultCallback<Int>).onSuccess(dataResponse.playStatus)
                    else
                        callback.onFail(dataResponse.error)
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Position replies go to BMABookPlayPositionCallback, which takes position and
            // duration as two values. This cast is checked at runtime, so a stored callback of
            // another type throws ClassCastException, and the catch turns that into onFail.
            fun_getPosition -> {
                try {
                    val dataResponse = JSONObject.parseObject(data, PlayPositionResponse::class.java)
                    if (dataResponse.isSuccess())
                        (callback as BMABookPlayPositionCallback).onSuccess(dataResponse.position,dataResponse.duration)
                    else
                        callback.onFail(dataResponse.error)
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Like the other request methods below, this passes its arguments and nullable callback to
     * audioBookService without any checks. dispatchAnswer only completes callbacks it finds in
     * mResultCallBacks under the reply's msgId.
     */
    override fun searchAbookAlbum(keyword: String, page: Int, pageSize: Int, callback: BMResultCallback<List<Abook>>?) {
        audioBookService.searchAbookAlbum(keyword,page,pageSize,callback)
    }

    override fun getHotWords(callback: BMResultCallback<List<String>>?) {
        audioBookService.getHotWords(callback)
    }

    /**
     * The contains check stops a listener from being added twice, so it is not called twice for
     * one event.
     */
    fun registerAudioBookListener(listener: AudioBookListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Removing a listener that was never registered changes nothing.
     */
    fun unregisterAudioBookListener(listener: AudioBookListener) {
        listeners.remove(listener)
    }

    override fun getPlayStatus(callback: BMResultCallback<Int>?) {
        audioBookService.getPlayStatus(callback)
    }

    override fun getPosition(callback: BMABookPlayPositionCallback?) {
        audioBookService.getPosition(callback)
    }

    /**
     * listname and page are passed on unchanged. The reply is unpacked by the same branch as
     * searchAbookAlbum and getAbookPlayList.
     */
    override fun getAbookAlbumPlayList(listname: Int, page: Int, callback: BMResultCallback<List<Abook>>?) {
        Log.v(TAG, "getAbookAlbumPlayList")
        audioBookService.getAbookAlbumPlayList(listname,page,callback)
    }

    override fun getAbookInfo(abook: Abook, callback: BMResultCallback<Abook>?) {
        Log.v(TAG, "getAbookInfo")
        audioBookService.getAbookInfo(abook,callback)
    }

    override fun searchRadio(keyword: String, page: Int, pageSize: Int, callback: BMResultCallback<List<AbookRadio>>?) {
        Log.v(TAG, "searchRadio")
        audioBookService.searchRadio(keyword,page,pageSize,callback)
    }

    override fun updateRadioRegionList(callback: BMResultCallback<List<String>>?) {
        Log.v(TAG, "updateRadioRegionList")
        audioBookService.updateRadioRegionList(callback)
    }

    /**
     * city and page are logged and then passed on unchanged. The reply is read from the radio_list
     * of AbookRadioListResponse.
     */
    override fun getAbookRadioList(city: String, page: Int, callback: BMResultCallback<List<AbookRadio>>?) {
        Log.v(TAG, "getAbookRadioList,city=$city,page=$page")
        audioBookService.getAbookRadioList(city,page,callback)
    }

    /**
     * Whatever isAudioBook is, dispatchAnswer fills both lists of AudioBooksAndRadios from the
     * reply.
     */
    override fun getFavoriteList(isAudioBook: Boolean, callback: BMResultCallback<AudioBooksAndRadios>?) {
        Log.v(TAG, "getFavoriteList")
        audioBookService.getFavoriteList(isAudioBook,callback)
    }

    override fun getCurrentAbook(callback: BMResultCallback<Abook>?) {
        Log.v(TAG, "getCurrentAbook")
        audioBookService.getCurrentAbook(callback)
    }

    override fun getCurrentRadio(callback: BMResultCallback<AbookRadio>?) {
        Log.v(TAG, "getCurrentRadio")
        audioBookService.getCurrentRadio(callback)
    }

    override fun getAbookPlayList(abook: Abook, page: Int, callback: BMResultCallback<List<Abook>>?) {
        Log.v(TAG, "getAbookPlayList")
        audioBookService.getAbookPlayList(abook,page,callback)
    }

    override fun getAbookPlayHistory(type: String, callback: BMResultCallback<List<String>>?) {
        Log.v(TAG, "getAbookPlayHistory")
        audioBookService.getAbookPlayHistory(type,callback)
    }

    /**
     * abook and radio are both nullable and passed as given, with no check that exactly one is
     * set. The reply is handled as a status-only command.
     */
    override fun play(abook: Abook?, radio: AbookRadio?, callback: BMResultCallback<Boolean>?) {
        Log.v(TAG, "play")
        audioBookService.play(abook,radio,callback)
    }

    override fun pause(callback: BMResultCallback<Boolean>?) {
        audioBookService.pause(callback)
    }

    override fun resume(callback: BMResultCallback<Boolean>?) {
        audioBookService.resume(callback)
    }

    override fun playPrevious(callback: BMResultCallback<Boolean>?) {
        audioBookService.playPrevious(callback)
    }

    override fun playNext(callback: BMResultCallback<Boolean>?) {
        audioBookService.playNext(callback)
    }

    /**
     * Like play, this takes an abook or a radio and passes both on as given, together with the
     * favorite flag. The reply gives onSuccess(true) or onFail.
     */
    override fun setFavorite(abook: Abook?, radio: AbookRadio?, favorite: Boolean, callback: BMResultCallback<Boolean>?) {
        audioBookService.setFavorite(abook,radio,favorite,callback)
    }

    /**
     * time is passed to the service without any unit conversion or range check. The reply is
     * handled as a status-only command.
     */
    override fun seekTo(time: Int, callback: BMResultCallback<Boolean>?) {
        audioBookService.seekTo(time,callback)
    }
}
