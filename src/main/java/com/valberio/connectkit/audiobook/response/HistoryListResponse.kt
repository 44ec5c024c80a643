/*
 * Response payload extending BaseResponseData with an optional history list of strings.
 */
package com.valberio.connectkit.audiobook.response

import com.valberio.connectkit.base.BaseResponseData

class HistoryListResponse : BaseResponseData() {

    var history_list: ArrayList<String>? = null

}
