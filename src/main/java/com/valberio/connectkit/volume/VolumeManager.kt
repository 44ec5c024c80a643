/*
 * Handles volume, mute, speech volume and multimedia audio channel queries for the volume module.
 * Request methods forward to a VolumeServiceImpl held in the companion, and replies come back
 * through dispatchAnswer keyed by msgId. Each reply is parsed with fastjson into a response type
 * chosen per method and passed to the caller's callback as a success or a failure. dispatchSignal
 * turns volumeChanged, muteChanged and MultimediaAudioChannelStatusChanged signals into calls on
 * the registered VolumeListeners. The manager is a lazily created singleton that recycle discards.
 */
package com.valberio.connectkit.volume

import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.volume.bean.Multimedia
import com.valberio.connectkit.volume.response.MultimediaResponse
import com.valberio.connectkit.volume.response.SpeechResponse
import com.valberio.connectkit.volume.service.IVolume
import com.valberio.connectkit.volume.service.VolumeServiceImpl
import com.valberio.connectkit.volume.signal.VolumeListener
import java.util.concurrent.CopyOnWriteArrayList

class VolumeManager : BaseManager("volume"), IVolume {

    companion object {
        private val logTag = "BaseManager ：${VolumeManager::class.java.simpleName}"
        /**
         * Set lazily by getInstance and cleared by recycle; the next call then builds a new
         * manager with no listeners.
         */
        private var instance: VolumeManager? = null
        /**
         * Typed as the IVolume interface and kept in the companion, so recycle does not replace
         * it.
         */
        private val service: IVolume = VolumeServiceImpl()

        @JvmStatic
        @Synchronized
        fun getInstance(): VolumeManager {
            if (instance == null) {
                instance = VolumeManager()
            }
            return instance!!
        }

        // method name list
        const val fun_getVolume = "getVolume"
        const val fun_setVolume = "setVolume"
        const val fun_getMute = "getMute"
        const val fun_setMute = "setMute"
        const val fun_getSpeechVolume = "getSpeechVolume"
        const val fun_setSpeechVolume = "setSpeechVolume"
        /**
         * Reply method names that dispatchAnswer matches; a reply whose method matches none of
         * them is only logged.
         */
        const val fun_getMultimediaAudioChannelStatus = "getMultimediaAudioChannelStatus"
    }

    /**
     * CopyOnWriteArrayList lets dispatchSignal iterate while another thread registers or removes a
     * listener; each loop sees the list as it was when the loop began.
     */
    private val listeners: MutableList<VolumeListener> = CopyOnWriteArrayList()

    fun registerVolumeListener(listener: VolumeListener) {
        // Duplicates are ignored, so each listener is called once per signal.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun unregisterVolumeListener(listener: VolumeListener) {
        listeners.remove(listener)
    }

    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        Log.v(logTag, "dispatchAnswer : $method ,message is : $data")

        // This is an unchecked cast to Any?, and each branch passes a differently typed value:
        // Multimedia for getVolume, true for the setters, response.value for mute and channel
        // status, and response.speech for speech volume. That value must fit the callback type the
        // requester supplied. With no callback under msgId, nothing is parsed.
        val callback = mResultCallBacks[msgId] as BMResultCallback<Any?>?
        when (method) {
            fun_getVolume -> if (null != callback) {
                try {
                    // getVolume replies use the MultimediaResponse shape, and the multimedia field
                    // is passed on as it is, even when null.
                    val response = JSONObject.parseObject(data, MultimediaResponse::class.java)
                    if (response.isSuccess) {
                        callback.onSuccess(response.multimedia)
                    } else {
                        callback.onFail(response.error)
                    }
                } catch (e: Exception) {
                    // A JSON parse failure or an exception from the callback lands here; onFail
                    // gets the message or, if that is null, the exception's toString.
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }

            fun_setVolume -> if (null != callback) {
                try {
                    val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                    if (response.isSuccess) {
                        // Set replies carry no payload; true only confirms that the request
                        // succeeded.
                        callback.onSuccess(true)
                    } else {
                        callback.onFail(response.error)
                    }
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }

            fun_getMute -> if (null != callback) {
                try {
                    val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                    if (response.isSuccess) {
                        // Mute state arrives in the generic value field of BaseResponseData.
                        callback.onSuccess(response.value)
                    } else {
                        callback.onFail(response.error)
                    }
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }

            fun_setMute -> if (null != callback) {
                try {
                    val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                    if (response.isSuccess) {
                        callback.onSuccess(true)
                    } else {
                        callback.onFail(response.error)
                    }
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }

            fun_getSpeechVolume -> if (null != callback) {
                try {
                    // Speech volume has its own SpeechResponse and hands back its speech field.
                    val response = JSONObject.parseObject(data, SpeechResponse::class.java)
                    if (response.isSuccess) {
                        callback.onSuccess(response.speech)
                    } else {
                        callback.onFail(response.error)
                    }
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }

            fun_setSpeechVolume -> if (null != callback) {
                try {
                    val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                    if (response.isSuccess) {
                        callback.onSuccess(true)
                    } else {
                        callback.onFail(response.error)
                    }
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }

            fun_getMultimediaAudioChannelStatus -> if (null != callback) {
                try {
                    val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                    if (response.isSuccess) {
                        // Channel status replies are read from the value field.
                        callback.onSuccess(response.value)
                    } else {
                        callback.onFail(response.error)
                    }
                } catch (e: Exception) {
                    callback.onFail(e.message ?: e.toString())
                    e.printStackTrace()
                }
            }
        }
    }

    override fun dispatchSignal(signal: String, data: String) {
        Log.v(logTag, "dispatchSignal : $signal ,message is : $data")
        // Any other signal name is logged above and otherwise ignored; on a parse error the
        // exception is printed and no listener is called.
        when (signal) {
            "volumeChanged" -> try {
                // This signal reuses the reply shape of getVolume.
                val response = JSONObject.parseObject(data, MultimediaResponse::class.java)
                for (listener in listeners) {
                    // When multimedia is missing, no listener is called; an exception from any
                    // listener ends the loop through the catch below.
                    response.multimedia?.let { listener.onVolumeChanged(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "muteChanged" -> try {
                // muteChanged is delivered from BaseResponseData.value, the same field that
                // getMute replies use.
                val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                for (listener in listeners) {
                    val value = response.value;
                    listener.onMuteChanged(value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "MultimediaAudioChannelStatusChanged" -> try {
                val response = JSONObject.parseObject(data, BaseResponseData::class.java)
                for (listener in listeners) {
                    // Unlike the getMultimediaAudioChannelStatus reply, which is read from value,
                    // this signal is read from the status field.
                    val status = response.status;
                    listener.onMultimediaAudioChannelStatusChanged(status)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each request method only logs and forwards to the shared service, along with the caller's
     * callback.
     */
    override fun getVolume(callback: BMResultCallback<Multimedia>?) {
        Log.v(logTag, "getVolume")
        service.getVolume(callback)
    }

    override fun setVolume(value: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(logTag, "setVolume")
        service.setVolume(value, callback)
    }

    override fun getMute(callback: BMResultCallback<Int>?) {
        Log.v(logTag, "getMute")
        service.getMute(callback)
    }

    override fun setMute(value: Int, callback: BMResultCallback<Boolean>?) {
        Log.v(logTag, "setMute")
        service.setMute(value, callback)
    }

    override fun getMultimediaAudioChannelStatus(callback: BMResultCallback<Int>?) {
        Log.v(logTag, "getMultimediaAudioChannelStatus")
        service.getMultimediaAudioChannelStatus(callback)
    }

    /**
     * Only drops the singleton reference; listeners registered on this object are not carried over
     * to the next instance.
     */
    override fun recycle() {
        instance = null
    }
}
