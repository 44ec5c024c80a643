/*
 * Request payload adding an optional city and page to BaseRequestData.
 */
package com.valberio.connectkit.audiobook.request

import com.valberio.connectkit.base.BaseRequestData

class GetAbookRadioListRequest(function: String) : BaseRequestData(function) {
    var city: String? = null

    var page: Int? = null

}
