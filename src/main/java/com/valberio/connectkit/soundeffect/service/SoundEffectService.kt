/*
 * Turns each sound call into one request passed through send. Getters send a plain BaseRequestData
 * holding only the function name. The equalizer and sound field setters use their own request
 * classes, and the subwoofer and effect position setters use a SoundValueRequest built by value.
 * send wraps each request in a BaseControlRequest and gives it to SoundEffectManager with its
 * function name and the caller's callback.
 */
package com.valberio.connectkit.soundeffect.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.soundeffect.SoundEffectManager
import com.valberio.connectkit.soundeffect.bean.Equalizer
import com.valberio.connectkit.soundeffect.bean.SoundField
import com.valberio.connectkit.soundeffect.request.EqualizerRequest
import com.valberio.connectkit.soundeffect.request.SoundFieldRequest

/**
 * A sound request that sets one number: the subwoofer level or the sound effect position.
 */
internal class SoundValueRequest(function: String) : BaseRequestData(function) {
    /**
     * Null until value sets it.
     */
    var value: Int? = null
}

/**
 * Sends the sound requests (equalizer, sound field, subwoofer, effect position) to the head
 * unit; SoundEffectManager matches each answer to its callback by msg_id.
 */
class SoundEffectService : ISoundEffect {

    /**
     * Accepts any callback type, so Boolean, Int, Equalizer and SoundField answers share this
     * path.
     */
    private fun send(data: BaseRequestData, callback: BMResultCallback<*>?) {
        SoundEffectManager.getInstance().sendMessageToMQTT(data.function, BaseControlRequest(data), callback)
    }

    /**
     * Builds the request without sending it, so both one-number setters can share it. For example,
     * setSubwoofer(5) yields a request for fun_setSubwoofer with value 5.
     */
    private fun value(function: String, value: Int): SoundValueRequest {
        val request = SoundValueRequest(function)
        request.value = value
        return request
    }

    override fun setSoundEffectPosition(value: Int, callback: BMResultCallback<Boolean>) {
        send(value(SoundEffectManager.fun_setSoundEffectPosition, value), callback)
    }

    override fun getSoundEffectPosition(callback: BMResultCallback<Int>) {
        send(BaseRequestData(SoundEffectManager.fun_getSoundEffectPosition), callback)
    }

    /**
     * The caller's Equalizer is sent whole in one request, not field by field.
     */
    override fun setEqualizer(equalizer: Equalizer, callback: BMResultCallback<Boolean>) {
        val request = EqualizerRequest(SoundEffectManager.fun_setEqualizer)
        request.equalizer = equalizer
        send(request, callback)
    }

    override fun getEqualizer(callback: BMResultCallback<Equalizer>) {
        send(BaseRequestData(SoundEffectManager.fun_getEqualizer), callback)
    }

    override fun setSubwoofer(value: Int, callback: BMResultCallback<Boolean>) {
        send(value(SoundEffectManager.fun_setSubwoofer, value), callback)
    }

    override fun getSubwoofer(callback: BMResultCallback<Int>) {
        send(BaseRequestData(SoundEffectManager.fun_getSubwoofer), callback)
    }

    /**
     * The soundField parameter goes into the request's lowercase soundfield field.
     */
    override fun setSoundFieldBalance(soundField: SoundField, callback: BMResultCallback<Boolean>) {
        val request = SoundFieldRequest(SoundEffectManager.fun_setSoundFieldBalance)
        request.soundfield = soundField
        send(request, callback)
    }

    override fun getSoundFieldBalance(callback: BMResultCallback<SoundField>) {
        send(BaseRequestData(SoundEffectManager.fun_getSoundFieldBalance), callback)
    }

    /**
     * Only a getter exists for the acoustics brand, and it sends the function name alone.
     */
    override fun getAcousticsBrand(callback: BMResultCallback<Int>) {
        send(BaseRequestData(SoundEffectManager.fun_getAcousticsBrand), callback)
    }
}
