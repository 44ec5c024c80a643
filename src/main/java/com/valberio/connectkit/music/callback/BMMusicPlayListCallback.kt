/*
 * Result callback receiving a play list's listname, display name and song list, all nullable.
 */
package com.valberio.connectkit.music.callback

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.music.bean.Song

interface BMMusicPlayListCallback : BMResultCallback<Any> {

    fun onSuccess(listname: Int?, displayname: String?, songs: List<Song>?)

}
