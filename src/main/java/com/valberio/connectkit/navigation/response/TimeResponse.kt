/*
 * Reply carrying a single integer time value that defaults to zero.
 */
package com.valberio.connectkit.navigation.response

import com.valberio.connectkit.base.BaseResponseData

class TimeResponse : BaseResponseData() {
    var time = 0
}
