/*
 * Request data carrying a nullable search keyword plus page and page size numbers.
 */
package com.valberio.connectkit.music.request

import com.valberio.connectkit.base.BaseRequestData

class SearchSongRequest(function: String) : BaseRequestData(function) {

    var keyword: String? = null

    var page: Int? = null

    var pageSize: Int? = null

}
