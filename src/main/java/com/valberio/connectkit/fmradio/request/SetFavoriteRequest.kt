/*
 * Favorite-toggle request; both radio and favorite stay null until the caller assigns them.
 */
package com.valberio.connectkit.fmradio.request

import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.fmradio.bean.FmRadio

class SetFavoriteRequest(function: String) : BaseRequestData(function) {

    var radio: FmRadio? = null
    var favorite: Boolean? = null

}
