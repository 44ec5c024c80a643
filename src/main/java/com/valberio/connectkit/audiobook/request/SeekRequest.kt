/*
 * Request payload adding one optional integer time field to BaseRequestData.
 */
package com.valberio.connectkit.audiobook.request

import com.valberio.connectkit.base.BaseRequestData

class SeekRequest(function: String) : BaseRequestData(function) {

    var time: Int? = null

}
