/*
 * Request data carrying a nullable seek target time beside the function name.
 */
package com.valberio.connectkit.music.request

import com.valberio.connectkit.base.BaseRequestData

class SeekToRequest(function: String) : BaseRequestData(function) {

    var time: Int? = null

}
