/*
 * Builds one request per radio call and passes it through send, so every call takes the same path.
 * A call sends either a plain BaseRequestData or a subclass carrying the band, the station or the
 * favorite flag. The request is wrapped in a BaseControlRequest and given to the FmRadioManager
 * instance with its function name and the caller's callback. Calls with no argument send only the
 * function name.
 */
package com.valberio.connectkit.fmradio.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.fmradio.FmRadioManager
import com.valberio.connectkit.fmradio.bean.FmRadio
import com.valberio.connectkit.fmradio.request.PlaySongData
import com.valberio.connectkit.fmradio.request.SetBandTypeData
import com.valberio.connectkit.fmradio.request.SetFavoriteRequest

/**
 * Sends the FM/AM radio requests to the head unit; FmRadioManager matches each answer to its
 * callback by msg_id.
 */
class FmRadioService : IFmRadio {

    /**
     * The function name passed to the manager is read from the request itself, so the two cannot
     * disagree.
     */
    private fun send(data: BaseRequestData, callback: BMResultCallback<*>?) {
        FmRadioManager.instance.sendMessageToMQTT(data.function, BaseControlRequest(data), callback)
    }

    /**
     * The band string is sent as given, and nothing here checks its value.
     */
    override fun setBandType(band: String, callback: BMResultCallback<Boolean?>) {
        val request = SetBandTypeData(FmRadioManager.fun_setBandType)
        request.band = band
        send(request, callback)
    }

    override fun getCurrentRadioList(callback: BMResultCallback<List<FmRadio>?>) {
        send(BaseRequestData(FmRadioManager.fun_getCurrentRadioList), callback)
    }

    override fun getFavoriteList(callback: BMResultCallback<List<FmRadio>?>) {
        send(BaseRequestData(FmRadioManager.fun_getFavoriteList), callback)
    }

    override fun updateSearchRadioList(callback: BMResultCallback<Boolean?>) {
        send(BaseRequestData(FmRadioManager.fun_updateSearchRadioList), callback)
    }

    /**
     * The station and the flag travel in one request, so adding and removing a favorite use the
     * same function and differ only in favorite.
     */
    override fun setFavorite(favorite: Boolean, radio: FmRadio, callback: BMResultCallback<Boolean?>) {
        val request = SetFavoriteRequest(FmRadioManager.fun_setFavorite)
        request.radio = radio
        request.favorite = favorite
        send(request, callback)
    }

    override fun getCurrentRadio(callback: BMResultCallback<FmRadio?>) {
        send(BaseRequestData(FmRadioManager.fun_getCurrentRadio), callback)
    }

    override fun getPlayStatus(callback: BMResultCallback<Int>) {
        send(BaseRequestData(FmRadioManager.fun_getPlayStatus), callback)
    }

    /**
     * The chosen station goes into the request whole, as the FmRadio the caller passed.
     */
    override fun playSong(radio: FmRadio, callback: BMResultCallback<Boolean?>) {
        val request = PlaySongData(FmRadioManager.fun_playSong)
        request.radio = radio
        send(request, callback)
    }

    override fun playPrevious(callback: BMResultCallback<Boolean?>) {
        send(BaseRequestData(FmRadioManager.fun_playPrevious), callback)
    }

    override fun playNext(callback: BMResultCallback<Boolean?>) {
        send(BaseRequestData(FmRadioManager.fun_playNext), callback)
    }

    override fun pause(callback: BMResultCallback<Boolean?>) {
        send(BaseRequestData(FmRadioManager.fun_pause), callback)
    }

    override fun resume(callback: BMResultCallback<Boolean?>) {
        send(BaseRequestData(FmRadioManager.fun_resume), callback)
    }
}
