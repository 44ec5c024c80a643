/*
 * Every audio book and radio call builds a request and passes it to send, which wraps it in
 * BaseControlRequest and hands it to AudioBookManager's MQTT sender under the request's own
 * function name. Calls with no parameters send a bare BaseRequestData; calls about a book or radio
 * use AbookRequest through abookRequest; both searches share search; seeking, radio lists, history
 * and favourites each have their own request type. Page numbers and sizes are passed through as
 * given; nothing here checks them.
 */
package com.valberio.connectkit.audiobook.service

import com.valberio.connectkit.audiobook.AudioBookManager
import com.valberio.connectkit.audiobook.bean.Abook
import com.valberio.connectkit.audiobook.bean.AbookRadio
import com.valberio.connectkit.audiobook.bean.AudioBooksAndRadios
import com.valberio.connectkit.audiobook.callback.BMABookPlayPositionCallback
import com.valberio.connectkit.audiobook.request.AbookRequest
import com.valberio.connectkit.audiobook.request.GetAbookRadioListRequest
import com.valberio.connectkit.audiobook.request.GetFavoriteListRequest
import com.valberio.connectkit.audiobook.request.SearchRequest
import com.valberio.connectkit.audiobook.request.SeekRequest
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData

/**
 * The history type asked for by getAbookPlayHistory.
 */
internal class HistoryRequest(function: String) : BaseRequestData(function) {
    /**
     * Sent as given; the accepted values are not defined in this class.
     */
    var type: String? = null
}

/**
 * Sends the audio book and online radio requests to the head unit; AudioBookManager matches each
 * answer to its callback by msg_id.
 */
class AudioBookService : IAudioBook {

    private fun send(data: BaseRequestData, callback: BMResultCallback<*>?) {
        // Using data.function keeps the routing name equal to the name inside the request.
        AudioBookManager.getInstance().sendMessageToMQTT(data.function, BaseControlRequest(data), callback)
    }

    /**
     * Book and radio default to null, so play and setFavorite can pass either or both, and the
     * list calls pass none.
     */
    private fun abookRequest(function: String, abook: Abook? = null, radio: AbookRadio? = null): AbookRequest {
        val request = AbookRequest(function)
        request.abook = abook
        request.radio = radio
        return request
    }

    override fun updateRadioRegionList(callback: BMResultCallback<List<String>>?) {
        // No parameters, so a bare BaseRequestData is enough.
        send(BaseRequestData(AudioBookManager.fun_updateRadioRegionList), callback)
    }

    override fun getHotWords(callback: BMResultCallback<List<String>>?) {
        send(BaseRequestData(AudioBookManager.fun_getHotWords), callback)
    }

    override fun getAbookPlayList(abook: Abook, page: Int, callback: BMResultCallback<List<Abook>>?) {
        // The given book and page go in one AbookRequest.
        val request = abookRequest(AudioBookManager.fun_getAbookPlayList, abook)
        request.page = page
        send(request, callback)
    }

    override fun getAbookRadioList(city: String, page: Int, callback: BMResultCallback<List<AbookRadio>>?) {
        val request = GetAbookRadioListRequest(AudioBookManager.fun_getAbookRadioList)
        request.city = city
        request.page = page
        send(request, callback)
    }

    override fun getAbookAlbumPlayList(listname: Int, page: Int, callback: BMResultCallback<List<Abook>>?) {
        // No book here: the list is chosen by the listname number alone.
        val request = abookRequest(AudioBookManager.fun_getAbookAlbumPlayList)
        request.listname = listname
        request.page = page
        send(request, callback)
    }

    override fun getAbookInfo(abook: Abook, callback: BMResultCallback<Abook>?) {
        send(abookRequest(AudioBookManager.fun_getAbookInfo, abook), callback)
    }

    override fun getCurrentRadio(callback: BMResultCallback<AbookRadio>?) {
        send(BaseRequestData(AudioBookManager.fun_getCurrentRadio), callback)
    }

    override fun getCurrentAbook(callback: BMResultCallback<Abook>?) {
        send(BaseRequestData(AudioBookManager.fun_getCurrentAbook), callback)
    }

    override fun searchAbookAlbum(keyword: String, page: Int, pageSize: Int, callback: BMResultCallback<List<Abook>>?) {
        // Album search and radio search differ only in function name and in the answer type
        // expected.
        send(search(AudioBookManager.fun_searchAbookAlbum, keyword, page, pageSize), callback)
    }

    override fun searchRadio(keyword: String, page: Int, pageSize: Int, callback: BMResultCallback<List<AbookRadio>>?) {
        send(search(AudioBookManager.fun_searchRadio, keyword, page, pageSize), callback)
    }

    /**
     * Example: searchRadio("news", 1, 20, cb) sends keyword news, page 1 and page size 20 under
     * fun_searchRadio.
     */
    private fun search(function: String, keyword: String, page: Int, pageSize: Int): SearchRequest {
        val request = SearchRequest(function)
        request.keyword = keyword
        request.page = page
        request.pageSize = pageSize
        return request
    }

    /**
     * Plays the book or, when no book is given, the radio.
     */
    override fun play(abook: Abook?, radio: AbookRadio?, callback: BMResultCallback<Boolean>?) {
        // Both fields are sent as passed, null or not; this method itself makes no choice between
        // them.
        send(abookRequest(AudioBookManager.fun_play, abook, radio), callback)
    }

    override fun pause(callback: BMResultCallback<Boolean>?) {
        send(BaseRequestData(AudioBookManager.fun_pause), callback)
    }

    override fun resume(callback: BMResultCallback<Boolean>?) {
        send(BaseRequestData(AudioBookManager.fun_resume), callback)
    }

    override fun getPlayStatus(callback: BMResultCallback<Int>?) {
        send(BaseRequestData(AudioBookManager.fun_getPlayStatus), callback)
    }

    override fun getPosition(callback: BMABookPlayPositionCallback?) {
        send(BaseRequestData(AudioBookManager.fun_getPosition), callback)
    }

    override fun seekTo(time: Int, callback: BMResultCallback<Boolean>?) {
        val request = SeekRequest(AudioBookManager.fun_seekTo)
        // The time is sent as given; its unit is not set here.
        request.time = time
        send(request, callback)
    }

    override fun setFavorite(abook: Abook?, radio: AbookRadio?, favorite: Boolean, callback: BMResultCallback<Boolean>?) {
        val request = abookRequest(AudioBookManager.fun_setFavorite, abook, radio)
        // The favorite flag travels with the same book and radio fields that play uses.
        request.favorite = favorite
        send(request, callback)
    }

    override fun playNext(callback: BMResultCallback<Boolean>?) {
        send(BaseRequestData(AudioBookManager.fun_playNext), callback)
    }

    override fun playPrevious(callback: BMResultCallback<Boolean>?) {
        send(BaseRequestData(AudioBookManager.fun_playPrevious), callback)
    }

    override fun getAbookPlayHistory(type: String, callback: BMResultCallback<List<String>>?) {
        val request = HistoryRequest(AudioBookManager.fun_getAbookPlayHistory)
        // type is sent in a HistoryRequest, the one request type declared in this file.
        request.type = type
        send(request, callback)
    }

    /**
     * Asks for the favourite books or the favourite radios.
     */
    override fun getFavoriteList(isAudioBook: Boolean, callback: BMResultCallback<AudioBooksAndRadios>?) {
        val request = GetFavoriteListRequest(AudioBookManager.fun_getFavoriteList)
        // The two flags are always opposite: true gives abook true and radio false, false the
        // reverse.
        request.abook = isAudioBook
        request.radio = !isAudioBook
        send(request, callback)
    }
}
