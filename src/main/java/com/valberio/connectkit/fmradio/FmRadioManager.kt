/*
 * Exposes FM/AM radio commands and queries, forwarding each to a shared FmRadioService and turning
 * the JSON that comes back into callback results or listener events. Outgoing calls pass a
 * callback to the service. Answers reach dispatchAnswer and are matched to their callback by
 * message id in the inherited mResultCallBacks map. They are then parsed into a response type
 * chosen by method name. Unsolicited signals reach dispatchSignal and go to every registered
 * FmRadioListener. The manager is a lazily created singleton; recycle drops the cached instance so
 * the next access builds a new one.
 */
package com.valberio.connectkit.fmradio

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.fmradio.bean.FmRadio
import com.valberio.connectkit.fmradio.response.RadioListResponse
import com.valberio.connectkit.fmradio.response.RadioResponse
import com.valberio.connectkit.fmradio.response.RadioStatusResponse
import com.valberio.connectkit.fmradio.service.FmRadioService
import com.valberio.connectkit.fmradio.service.IFmRadio
import com.valberio.connectkit.fmradio.signal.FmRadioListener
import java.util.concurrent.CopyOnWriteArrayList

class FmRadioManager :BaseManager("fmam"),IFmRadio{
    companion object {
        /**
         * Method names compared against the method argument of dispatchAnswer; for example an
         * answer for "playNext" falls into the boolean success branch.
         */
        const val fun_getCurrentRadio = "getCurrentRadio"
        const val fun_getCurrentRadioList = "getCurrentRadioList"
        const val fun_getFavoriteList = "getFavoriteList"
        const val fun_getPlayStatus = "getPlayStatus"
        const val fun_pause = "pause"
        const val fun_playNext = "playNext"
        const val fun_playPrevious = "playPrevious"
        const val fun_playSong = "playSong"
        const val fun_resume = "resume"
        const val fun_setBandType = "setBandType"
        const val fun_setFavorite = "setFavorite"
        const val fun_updateSearchRadioList = "updateSearchRadioList"

        private val logTag = "BaseManager ：" + FmRadioManager::class.java.simpleName
        private var currentInstance: FmRadioManager? = null

        /**
         * The getter is synchronized, so concurrent first calls cannot create two managers.
         */
        @JvmStatic
        @get:Synchronized
        val instance: FmRadioManager
            get() {
                if (currentInstance == null) {
                    currentInstance = FmRadioManager()
                }
                // Not null here, because the branch above assigns it while the lock is held.
                return currentInstance!!
            }
        /**
         * Held in the companion, so a single service is shared by every instance and kept across
         * recycle.
         */
        private val service = FmRadioService()
    }

    /**
     * Copy-on-write, so a listener may register or unregister while a signal is being delivered;
     * forEach walks a snapshot of the list.
     */
    private val listeners: MutableList<FmRadioListener> = CopyOnWriteArrayList()


    /**
     * Picks a response class from the method name, then calls onSuccess with the extracted field
     * when isSuccess is true and onFail with response.error otherwise. Method names not listed
     * fall through the when and produce no callback.
     */
    override fun dispatchAnswer(method: String?, msgId: String, data: String?) {
        Log.i(logTag, "dispatchAnswer : $method ,message is : $data")
        val callback = mResultCallBacks[msgId]
        // An answer with no matching callback or with no method name is dropped without a log
        // entry.
        if (callback == null || method == null) return
        when (method) {
            // Command-style methods carry no payload, so they are parsed as the base response and
            // success is reported only as true.
            fun_playNext, fun_playPrevious, fun_updateSearchRadioList, fun_setFavorite, fun_resume, fun_playSong, fun_setBandType, fun_pause -> {
                try {
                    val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                    when (response.isSuccess()) {
                        true -> callback.onSuccess(true)
                        else -> callback.onFail(response.error)
                    }
                } catch (e: Exception) {
                    // Any exception while parsing or reading the response becomes a failure, using
                    // the message or, when that is null, the exception's toString.
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Both list queries share RadioListResponse; a null list is passed to onSuccess
            // unchanged.
            fun_getCurrentRadioList, fun_getFavoriteList -> {
                try {
                    val response = JSONObject.parseObject(data, RadioListResponse::class.java)
                    when (response.isSuccess()) {
                        true -> callback.onSuccess(response.list)
                        else -> callback.onFail(response.error)
                    }
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Delivers the parsed radio, which may be null, matching BMResultCallback<FmRadio?>.
            fun_getCurrentRadio -> {
                try {
                    val response = JSONObject.parseObject(data, RadioResponse::class.java)
                    when (response.isSuccess()) {
                        true -> callback.onSuccess(response.radio)
                        else -> callback.onFail(response.error)
                    }
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
            // Delivers playStatus as the Int result expected by getPlayStatus.
            fun_getPlayStatus -> {
                try {
                    val response = JSONObject.parseObject(data, RadioStatusResponse::class.java)
                    when (response.isSuccess()) {
                        true -> callback.onSuccess(response.playStatus)
                        else -> callback.onFail(response.error)
                    }
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Parses the signal payload and notifies every listener. Unknown signal names are ignored.
     * Parse errors are only printed, so listeners hear nothing for a malformed signal.
     */
    override fun dispatchSignal(signal: String?, data: String?) {
        Log.i(logTag, "dispatchSignal message : $data")
        if (signal == null) return
        when (signal) {
            "currentRadioChanged", "favoriteChanged" -> {
                try {
                    val response = JSONObject.parseObject(data, RadioResponse::class.java)
                    when (signal) {
                        "currentRadioChanged" -> listeners.forEach {
                            // A signal whose radio is null reaches no listener.
                            response.radio?.let { radio -> it.onRadioChanged(radio) }
                        }
                        "favoriteChanged" -> listeners.forEach {
                            response.radio?.let { radio -> it.onFavoriteChanged(radio) }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "playStatusChanged" -> {
                try {
                    val response = JSONObject.parseObject(data, RadioStatusResponse::class.java)
                    listeners.forEach {
                        // playStatus is forwarded without a null check.
                        it.onPlayStatusChanged(response.playStatus)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "radioListChanged", "favoriteListChanged" -> {
                try {
                    val response = JSONObject.parseObject(data, RadioListResponse::class.java)
                    when (signal) {
                        "radioListChanged" -> listeners.forEach {
                            // A missing list is replaced by an empty one, so listeners never
                            // receive null here.
                            it.onRadioListChanged(response.list ?: ArrayList())
                        }
                        "favoriteListChanged" -> listeners.forEach {
                            it.onFavoriteListChanged(response.list ?: ArrayList())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each command and query only logs and delegates to the service; its result arrives later
     * through dispatchAnswer under the matching method name.
     */
    override fun getCurrentRadio(callback: BMResultCallback<FmRadio?>) {
        Log.i(logTag, "getCurrentRadio")
        service.getCurrentRadio(callback)
    }

    override fun getCurrentRadioList(callback: BMResultCallback<List<FmRadio>?>) {
        Log.i(logTag, "getCurrentRadioList")
        service.getCurrentRadioList(callback)
    }

    override fun getFavoriteList(callback: BMResultCallback<List<FmRadio>?>) {
        Log.i(logTag, "getFavoriteList")
        service.getFavoriteList(callback)
    }

    override fun getPlayStatus(callback: BMResultCallback<Int>) {
        Log.i(logTag, "getPlayStatus")
        service.getPlayStatus(callback)
    }

    override fun pause(callback: BMResultCallback<Boolean?>) {
        Log.i(logTag, "requestPause")
        service.pause(callback)
    }

    override fun playNext(callback: BMResultCallback<Boolean?>) {
        Log.i(logTag, "playNext")
        service.playNext(callback)
    }

    override fun playPrevious(callback: BMResultCallback<Boolean?>) {
        Log.i(logTag, "playPrevious")
        service.playPrevious(callback)
    }

    override fun playSong(radio: FmRadio,callback: BMResultCallback<Boolean?>) {
        Log.i(logTag, "playSong")
        service.playSong(radio,callback)
    }

    override fun recycle() {
        // Clears only the cached singleton. Anyone still holding the old object keeps it and its
        // listeners, and the companion service is not reset.
        currentInstance = null
    }

    fun registerFmRadioListener(listener: FmRadioListener) {
        Log.i(logTag, "registerFmRadioListener : $listener")
        // Registering the same listener twice is rejected with a warning, so it is not called
        // twice per signal.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        } else {
            Log.w(logTag, "repeat FmRadioListener")
        }
    }

    override fun resume(callback: BMResultCallback<Boolean?>) {
        Log.i(logTag, "requestResume")
        service.resume(callback)
    }

    override fun setBandType(band: String, callback: BMResultCallback<Boolean?>) {
        Log.i(logTag, "setBandType")
        service.setBandType(band,callback)
    }

    override fun setFavorite(favorite: Boolean, radio: FmRadio, callback: BMResultCallback<Boolean?>) {
        Log.i(logTag, "setFavorite:$favorite")
        service.setFavorite(favorite,radio,callback)
    }

    fun unregisterFmRadioListener(listener: FmRadioListener) {
        Log.i(logTag, "unregisterFmRadioListener : $listener")
        // Removing a listener that was never registered only logs a warning.
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        } else {
            Log.w(logTag, "not contain this audio listener")
        }
    }

    override fun updateSearchRadioList(callback: BMResultCallback<Boolean?>) {
        Log.i(logTag, "updateSearchRadioList")
        service.updateSearchRadioList(callback)
    }
}
