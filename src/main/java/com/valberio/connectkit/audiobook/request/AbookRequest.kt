/*
 * Request payload that adds optional audiobook, radio, list number, page and favorite fields to
 * BaseRequestData, each null until set.
 */
package com.valberio.connectkit.audiobook.request

import com.valberio.connectkit.audiobook.bean.Abook
import com.valberio.connectkit.audiobook.bean.AbookRadio
import com.valberio.connectkit.base.BaseRequestData

class AbookRequest(function: String) : BaseRequestData(function) {
    var abook: Abook? = null

    var listname: Int? = null

    var page: Int? = null

    var radio: AbookRadio? = null

    var favorite: Boolean? = null

}
