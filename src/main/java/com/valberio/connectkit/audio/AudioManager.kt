/*
 * Sends audio play and stop requests through a shared sender, then turns the replies and status
 * signals back into callbacks and listener events. Outgoing calls go through AudioRequestSender.
 * Replies return through dispatchAnswer, which looks up the waiting callback by msgId. Status
 * signals arrive at dispatchSignal and are fanned out to every registered listener. getInstance
 * returns a single cached manager until recycle clears it.
 */
package com.valberio.connectkit.audio

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.audio.bean.AudioBean
import com.valberio.connectkit.audio.service.AudioRequestSender
import com.valberio.connectkit.audio.service.IAudio
import com.valberio.connectkit.audio.signal.AudioListener
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.base.BaseSignalResponse

/**
 * 声音管理
 */
class AudioManager :
    BaseManager("audio"), IAudio {
    /**
     * Listeners are kept in registration order; registerAudioListener refuses duplicates, so each
     * listener is notified once per signal.
     */
    private val listeners= ArrayList<AudioListener>()


    override fun dispatchAnswer(method: String?, msgId: String?, message: String?) {
        Log.i(logTag,"dispatchAnswer message : $message")
        // A reply whose msgId has no stored callback is dropped, and methods other than the two
        // handled below are ignored.
        val callBack = mResultCallBacks[msgId] ?: return

        when (method) {
            fun_requestPlayAudio,
            fun_requestStopAudio -> try {
                // A parse exception and an unsuccessful reply both end in onFail, so the callback
                // hears back either way.
                val vehicleResponse = JSONObject.parseObject(message, BaseResponseData::class.java)
                if (vehicleResponse.isSuccess) {
                    callBack.onSuccess(true)
                } else {
                    callBack.onFail(vehicleResponse.error)
                }
            } catch (e: Exception) {
                callBack.onFail(e.message ?: e.toString())
                e.printStackTrace()
            }
        }
    }

    override fun recycle() {
        // Only the cached reference is cleared; the next getInstance call builds a fresh manager
        // with an empty listener list, while requestSender lives in the companion and is kept.
        instance = null
    }

    override fun dispatchSignal(signal: String, message: String) {
        Log.i(logTag,"dispatchSignal message : $message")

        when (signal) {
            "audioPlayStatusChanged" -> try {
                val signalResponse = JSONObject.parseObject(message, BaseSignalResponse::class.java)
                // Iterating over a copy lets a listener register or unregister from inside its
                // callback without disturbing the loop.
                for (listener in listeners.toList()) {
                    listener.onAudioPlayStatusChanged(signalResponse.status)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun requestPlayAudio(audioBean: AudioBean, callback: BMResultCallback<Boolean>?) {
        Log.i(logTag,"requestPlayAudio")
        requestSender.requestPlayAudio(audioBean,callback)
    }

    override fun requestStopAudio(audioBean: AudioBean, callback: BMResultCallback<Boolean>?) {
        Log.i(logTag,"requestStopAudio")
        requestSender.requestStopAudio(audioBean,callback)
    }

    fun registerAudioListener(listener: AudioListener) {
        Log.i(logTag,"registerAudioListener : $listener")
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }else{
            Log.w(logTag,"repeat AudioListener")
        }
    }

    fun unregisterAudioListener(listener: AudioListener) {
        Log.i(logTag,"unregisterAudioListener : $listener")
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }else{
            Log.w(logTag,"not contain this audio listener")
        }
    }

    companion object {
        const val fun_requestPlayAudio = "requestPlayAudio"
        const val fun_requestStopAudio = "requestStopAudio"
        private var instance: AudioManager? = null
        private val logTag = "BaseManager ："+AudioManager::class.java.simpleName
        /**
         * The lock stops two concurrent first calls from creating two managers.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): AudioManager {
            if (instance == null) instance = AudioManager()
            return instance!!
        }

        /**
         * A single sender is shared by every AudioManager instance and survives recycle.
         */
        private val requestSender= AudioRequestSender()
    }
}
