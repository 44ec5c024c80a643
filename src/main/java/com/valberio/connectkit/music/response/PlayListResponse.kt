/*
 * Response data describing one play list: its integer type, a display name and its songs, with the
 * type defaulting to 0.
 */
package com.valberio.connectkit.music.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.music.bean.Song

class PlayListResponse : BaseResponseData() {

    /**
     * 播放列表类型：
     * PLAYLIST_RECOMMEND
     * PLAYLIST_SHUFFLE
     * PLAYLIST_DEFAULT
     */
    var listname = 0

    /**
     * 子列表名称
     */
    var displayname: String? = null

    /**
     * 子列表歌曲集合
     */
    var songs_list: ArrayList<Song>? = null

}
