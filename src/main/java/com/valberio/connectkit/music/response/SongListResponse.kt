/*
 * Response data holding an optional read-only list of songs.
 */
package com.valberio.connectkit.music.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.music.bean.Song

class SongListResponse : BaseResponseData() {

    var songs_list: List<Song>? = null

}
