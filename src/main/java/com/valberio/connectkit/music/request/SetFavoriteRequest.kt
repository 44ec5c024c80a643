/*
 * Request data carrying a nullable Song and whether to mark it favorite or not.
 */
package com.valberio.connectkit.music.request

import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.music.bean.Song

class SetFavoriteRequest(function: String) : BaseRequestData(function) {

    var song: Song? = null

    var favorite: Boolean? = null

}
