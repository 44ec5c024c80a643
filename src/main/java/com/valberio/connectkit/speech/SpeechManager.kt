/*
 * Singleton for the "speech" channel. Its request methods log and then forward to a shared
 * SpeechService. dispatchAnswer looks up a callback by msgId and reports the reply as a Boolean
 * result. dispatchSignal passes speechStatusChanged to the registered listeners.
 */
package com.valberio.connectkit.speech

import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.audio.bean.AudioBean
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.base.BaseSignalResponse
import com.valberio.connectkit.speech.service.ISpeech
import com.valberio.connectkit.speech.service.SpeechService
import com.valberio.connectkit.speech.signal.SpeechListener

/**
 * 语音识别单例管理,负责接口转发,结果回调以及信号通知
 *
 */
class SpeechManager : BaseManager("speech"), ISpeech {

    /**
     * Register skips duplicates, and delivery iterates over a snapshot of this list.
     */
    private val listeners = mutableListOf<SpeechListener>()

    companion object {

        private val logTag = "BaseManager ：" + SpeechManager::class.java.simpleName

        // SpeechManager 单例
        private var instance: SpeechManager? = null

        // service
        private val speechService = SpeechService()

        // Synchronized, so concurrent first calls still create only one instance.
        @Synchronized
        @JvmStatic
        fun getInstance(): SpeechManager {
            if (instance == null) {
                instance = SpeechManager()
            }
            return instance!!
        }

        // function
        const val fun_requestStartSpeech = "requestStartSpeech"
        const val fun_requestStopSpeech = "requestStopSpeech"
    }

    override fun recycle() {
        // Clears only the singleton reference, so the next getInstance builds a fresh manager.
        // speechService lives in the companion and is kept.
        instance = null
    }

    /**
     * Adding the same listener twice still gives one notification per signal.
     */
    fun registerSunroofShadeListener(listener: SpeechListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun unregisterSunroofShadeListener(listener: SpeechListener) {
        listeners.remove(listener)
    }

    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        Log.v(logTag, "dispatchAnswer : $method ,message is : $data")
        val callback = mResultCallBacks[msgId]
        // A reply whose msgId has no stored callback is logged and ignored.
        if (callback != null) {
            // Only the two speech functions are handled. Any other method, including null, does
            // nothing.
            when (method) {
                fun_requestStartSpeech,
                fun_requestStopSpeech -> {
                    try {
                        // Both functions reply with a plain BaseResponseData. Success calls
                        // onSuccess(true); otherwise the response's error goes to onFail.
                        val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                        if (response.isSuccess) {
                            (callback as BMResultCallback<Boolean>).onSuccess(true)
                        } else {
                            callback.onFail(response.error)
                        }
                    } catch (e: Exception) {
                        // A parse failure reaches onFail with the exception message, or with
                        // toString when the message is null.
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun dispatchSignal(signal: String, data: String) {
        Log.v(logTag, "dispatchSignal : $signal ,message is : $data")
        when (signal) {
            "speechStatusChanged" -> {
                try {
                    val response = JSONObject.parseObject(data, BaseSignalResponse::class.java)
                    // Iterating a copy lets a listener unregister during delivery without a
                    // ConcurrentModificationException.
                    listeners.toList().forEach {
                        it.onSpeechStatusChanged(response.status)
                    }
                } catch (e: Exception) {
                    // With a malformed payload, no listener is notified.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 发送语音识别
     */
    override fun requestStartSpeech(audioBean: AudioBean, callback: BMResultCallback<Boolean>?) {
        Log.v(logTag, fun_requestStartSpeech)
        // callback may be null and is passed on unchanged.
        speechService.requestStartSpeech(audioBean, callback)
    }

    /**
     * 取消语音识别
     */
    override fun requestStopSpeech(audioBean: AudioBean, callback: BMResultCallback<Boolean>?) {
        Log.v(logTag, fun_requestStopSpeech)
        speechService.requestStopSpeech(audioBean, callback)
    }
}
