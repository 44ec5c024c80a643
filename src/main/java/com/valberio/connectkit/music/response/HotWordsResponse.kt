/*
 * Response data holding an optional list of hot-word strings.
 */
package com.valberio.connectkit.music.response

import com.valberio.connectkit.base.BaseResponseData

class HotWordsResponse : BaseResponseData() {

    var hotwords_list: ArrayList<String>? = null

}
