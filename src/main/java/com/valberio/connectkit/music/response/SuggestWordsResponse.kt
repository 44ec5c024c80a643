/*
 * Response data holding an optional list of suggested-word strings.
 */
package com.valberio.connectkit.music.response

import com.valberio.connectkit.base.BaseResponseData

class SuggestWordsResponse : BaseResponseData() {

    var suggestwords_list: ArrayList<String>? = null

}
