/*
 * Response payload extending BaseResponseData with an optional list of strings.
 */
package com.valberio.connectkit.audiobook.response

import com.valberio.connectkit.base.BaseResponseData

class CityListResponse : BaseResponseData() {
    var list: ArrayList<String>? = null
}
