/*
 * Request data carrying a nullable listname and song index to play.
 */
package com.valberio.connectkit.music.request

import com.valberio.connectkit.base.BaseRequestData

class PlaySongRequest(function: String) : BaseRequestData(function) {

    var listname: Int? = null

    var index: Int? = null

}
