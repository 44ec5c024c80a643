/*
 * Band-switch request; band stays "FM" unless the caller sets it.
 */
package com.valberio.connectkit.fmradio.request

import com.valberio.connectkit.base.BaseRequestData

class SetBandTypeData(function: String) : BaseRequestData(function) {

    var band: String = "FM"

}
