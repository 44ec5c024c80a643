/*
 * Power-mode reply whose integer mode defaults to zero when unset.
 */
package com.valberio.connectkit.powermode.response

import com.valberio.connectkit.base.BaseResponseData

class PowerModeResponse : BaseResponseData() {
    var mode = 0
}
