/*
 * Request payload with two optional flags, abook and radio, over BaseRequestData.
 */
package com.valberio.connectkit.audiobook.request

import com.valberio.connectkit.base.BaseRequestData

class GetFavoriteListRequest(function: String) : BaseRequestData(function) {

    var abook: Boolean? = null

    var radio: Boolean? = null

}
