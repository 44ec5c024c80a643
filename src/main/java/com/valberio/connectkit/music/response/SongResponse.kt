/*
 * Response data wrapping a single optional Song.
 */
package com.valberio.connectkit.music.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.music.bean.Song

class SongResponse : BaseResponseData() {

    var song: Song? = null

}
