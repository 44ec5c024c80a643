/*
 * Response payload extending BaseResponseData with an optional list of Abook items.
 */
package com.valberio.connectkit.audiobook.response

import com.valberio.connectkit.audiobook.bean.Abook
import com.valberio.connectkit.base.BaseResponseData

class AbookListResponse : BaseResponseData() {
    var abooks_list: ArrayList<Abook>? = null
}
