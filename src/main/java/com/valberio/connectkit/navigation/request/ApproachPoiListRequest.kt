/*
 * Request payload for a function name, carrying an optional list of approach-point beans.
 */
package com.valberio.connectkit.navigation.request

import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.navigation.bean.PoisBean

class ApproachPoiListRequest : BaseRequestData {
    var pois: List<PoisBean?>? = null

    constructor(function: String) : super(function)
}
