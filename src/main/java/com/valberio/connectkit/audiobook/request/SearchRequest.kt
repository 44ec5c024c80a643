/*
 * Request payload adding optional keyword, page and page size fields to BaseRequestData.
 */
package com.valberio.connectkit.audiobook.request

import com.valberio.connectkit.base.BaseRequestData

class SearchRequest(function: String) : BaseRequestData(function) {

    var keyword: String? = null

    var page: Int? = null

    var pageSize: Int? = null

}
