/*
 * Request data adding a nullable listname to the base function name.
 */
package com.valberio.connectkit.music.request

import com.valberio.connectkit.base.BaseRequestData

class GetPlayListRequest(function: String) : BaseRequestData(function) {

    var listname: Int? = null

}
