/*
 * Singleton manager for sound effects that forwards requests to a shared SoundEffectService and
 * turns answers and signals into callback and listener calls. dispatchAnswer finds the callback by
 * message id in mResultCallBacks and parses by method name. Integer getters return the value
 * field, and the sound field and equalizer getters parse their own response types and return that
 * object. Every setter reports true on success. dispatchSignal parses each change signal and
 * notifies all registered SoundEffectListeners. Both dispatch methods log the name with the full
 * payload at verbose level.
 */
package com.valberio.connectkit.soundeffect

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseManager
import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.soundeffect.bean.Equalizer
import com.valberio.connectkit.soundeffect.bean.SoundField
import com.valberio.connectkit.soundeffect.response.EqualizerResponse
import com.valberio.connectkit.soundeffect.response.SoundFieldResponse
import com.valberio.connectkit.soundeffect.service.ISoundEffect
import com.valberio.connectkit.soundeffect.service.SoundEffectService
import com.valberio.connectkit.soundeffect.signal.SoundEffectListener
import java.util.concurrent.CopyOnWriteArrayList

class SoundEffectManager : BaseManager("soundeffect"), ISoundEffect {

    /**
     * Copy-on-write list: notification iterates a snapshot, so listeners may be added or removed
     * during dispatch without a ConcurrentModificationException.
     */
    private val listeners: MutableList<SoundEffectListener> = CopyOnWriteArrayList()

    /**
     * A listener already present, by equals, is not added a second time.
     */
    fun registerSoundEffectListener(listener: SoundEffectListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Unknown listeners are ignored by remove.
     */
    fun unregisterSoundEffectListener(listener: SoundEffectListener) {
        listeners.remove(listener)
    }

    /**
     * Clears only the singleton reference. A later getInstance makes a new manager with an empty
     * listener list, while soundEffectService in the companion stays shared.
     */
    override fun recycle() {
        instance = null
    }

    /**
     * msgId and data are declared non-null, so a null passed from Java throws at the parameter
     * check, before the lookup and outside any try block.
     */
    override fun dispatchAnswer(method: String?, msgId: String, data: String) {
        Log.v(TAG, "dispatchAnswer : $method ,message is : $data")
        // Generic types are erased, so this cast accepts any BMResultCallback. Each branch must
        // pass onSuccess the type ISoundEffect declares: Int, SoundField, Equalizer or Boolean.
        // With no callback for the id, the answer is dropped.
        val callback = mResultCallBacks[msgId] as? BMResultCallback<Any?>?
        if (callback != null) {
            when (method) {
                // Acoustics brand, subwoofer and sound effect position all come back in the value
                // field of the base response.
                fun_getAcousticsBrand,
                    fun_getSubwoofer,
                    fun_getSoundEffectPosition ->{
                    // Parse errors, and exceptions thrown by onSuccess itself, end in the catch.
                    // The callback then gets onFail with the message, or toString if the message
                    // is null.
                    try {
                        val baseResponse = JSONObject.parseObject(data, BaseResponseData::class.java)
                        if (baseResponse.isSuccess) {
                            callback.onSuccess(baseResponse.value)
                        } else {
                            callback.onFail(baseResponse.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }

                // Sound field balance uses its own response type. A success whose soundfield is
                // null still calls onSuccess with null, as the Any? cast allows.
                fun_getSoundFieldBalance-> {
                    try {
                        val response = JSONObject.parseObject(data, SoundFieldResponse::class.java)
                        if (response.isSuccess) {
                            callback.onSuccess(response.soundfield)
                        } else {
                            callback.onFail(response.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }

                // Same pattern for the equalizer, returning the parsed equalizer object.
                fun_getEqualizer->{
                    try {
                        val response = JSONObject.parseObject(data, EqualizerResponse::class.java)
                        if (response.isSuccess) {
                            callback.onSuccess(response.equalizer)
                        } else {
                            callback.onFail(response.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }

                // Every setter reports only acceptance: true on success, otherwise the response
                // error.
                fun_setSoundFieldBalance,
                    fun_setSubwoofer,
                    fun_setEqualizer,
                    fun_setSoundEffectPosition ->{
                    try {
                        val baseResponse = JSONObject.parseObject(data, BaseResponseData::class.java)
                        if (baseResponse.isSuccess) {
                            callback.onSuccess(true)
                        } else {
                            callback.onFail(baseResponse.error)
                        }
                    } catch (e: Exception) {
                        callback.onFail(e.message ?: e.toString())
                        e.printStackTrace()
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Signals have no message id, so they go to all listeners, and unrecognized names are ignored.
     * A parse error or a listener exception is only printed, and listeners later in the list are
     * skipped.
     */
    override fun dispatchSignal(signal: String, data: String) {
        Log.v(TAG, "dispatchSignal : $signal ,message is : $data")
        when (signal) {
            "subwooferChanged" -> {
                try {
                    // The subwoofer signal is parsed as BaseResponseData, not BaseSignalResponse
                    // as in SkylightManager, and passes the value field.
                    val baseResponse = JSONObject.parseObject(
                        data,
                        BaseResponseData::class.java
                    )
                    listeners.forEach {
                        it.onSubwooferChanged(baseResponse.value)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "equalizerChanged" -> {
                try {
                    val response = JSONObject.parseObject(
                        data,
                        EqualizerResponse::class.java
                    )
                    listeners.forEach {
                        // A null equalizer means no listener is called. The check repeats per
                        // listener, but the outcome is the same for all.
                        response.equalizer?.let { equalizer ->
                            it.onEqualizerChanged(
                                equalizer
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "soundEffectPositionChanged" -> {
                try {
                    // Position changes use the value field of the base response.
                    val baseResponse = JSONObject.parseObject(data, BaseResponseData::class.java)
                    listeners.forEach {
                        it.onSoundEffectPositionChanged(baseResponse.value)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "soundFieldBalanceChanged" -> {
                try {
                    val response =
                        JSONObject.parseObject(data, SoundFieldResponse::class.java)
                    listeners.forEach {
                        // As with the equalizer, a missing soundfield notifies nobody.
                        response.soundfield?.let { soundField ->
                            it.onSoundFieldBalanceChanged(
                                soundField
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {

            }
        }
    }

    /**
     * Request methods only log and hand off to the shared service. dispatchAnswer completes the
     * callback when the answer for the matching fun_ method name arrives. Callbacks here are
     * non-null, unlike in SkylightManager.
     */
    override fun setSoundFieldBalance(soundField: SoundField, callback: BMResultCallback<Boolean>) {
        Log.v(TAG, "setSoundFieldBalance")
        soundEffectService.setSoundFieldBalance(soundField, callback)
    }

    override fun setSubwoofer(value: Int, callback: BMResultCallback<Boolean>) {
        Log.v(TAG, "setSubwoofer")
        soundEffectService.setSubwoofer(value, callback)
    }

    override fun setSoundEffectPosition(value: Int, callback: BMResultCallback<Boolean>) {
        Log.v(TAG, "setSoundEffectPosition")
        soundEffectService.setSoundEffectPosition(value, callback)
    }

    override fun getAcousticsBrand(callback: BMResultCallback<Int>) {
        Log.v(TAG, "getAcousticsBrand")
        soundEffectService.getAcousticsBrand(callback)
    }

    override fun getSubwoofer(callback: BMResultCallback<Int>) {
        Log.v(TAG, "getSubwoofer")
        soundEffectService.getSubwoofer(callback)
    }

    override fun getEqualizer(callback: BMResultCallback<Equalizer>) {
        Log.v(TAG, "getEqualizer")
        soundEffectService.getEqualizer(callback)
    }

    override fun getSoundFieldBalance(callback: BMResultCallback<SoundField>) {
        Log.v(TAG, "getSoundFieldBalance")
        soundEffectService.getSoundFieldBalance(callback)
    }

    override fun setEqualizer(equalizer: Equalizer, callback: BMResultCallback<Boolean>) {
        Log.v(TAG, "setVolume")
        soundEffectService.setEqualizer(equalizer, callback)
    }

    override fun getSoundEffectPosition(callback: BMResultCallback<Int>) {
        Log.v(TAG, "getSoundEffectPosition")
        soundEffectService.getSoundEffectPosition(callback)
    }

    companion object {
        private val TAG = "BaseManager ：" + SoundEffectManager::class.java.simpleName
        /**
         * Reset by recycle and recreated on demand by getInstance.
         */
        private var instance: SoundEffectManager? = null

        /**
         * Method names dispatchAnswer matches on; each decides which response type is parsed and
         * what onSuccess receives.
         */
        const val fun_getAcousticsBrand = "getAcousticsBrand"
        const val fun_getSubwoofer = "getSubwoofer"
        const val fun_setSubwoofer = "setSubwoofer"
        const val fun_getSoundFieldBalance = "getSoundFieldBalance"
        const val fun_getEqualizer = "getEqualizer"
        const val fun_setEqualizer = "setEqualizer"
        const val fun_getSoundEffectPosition = "getSoundEffectPosition"
        const val fun_setSoundEffectPosition = "setSoundEffectPosition"
        const val fun_setSoundFieldBalance = "setSoundFieldBalance"

        @JvmStatic
        @Synchronized
        fun getInstance(): SoundEffectManager {
            if (instance == null) {
                instance = SoundEffectManager()
            }
            return instance!!
        }

        /**
         * Held in the companion, so one service outlives recycle and serves every manager
         * instance.
         */
        private var soundEffectService = SoundEffectService()
    }
}
