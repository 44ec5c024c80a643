/*
 * Request payload for a function name, carrying one optional POI.
 */
package com.valberio.connectkit.navigation.request

import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.navigation.bean.POI

class PoiRequest : BaseRequestData {
    var poi: POI? = null

    constructor(function: String) : super(function)
}
