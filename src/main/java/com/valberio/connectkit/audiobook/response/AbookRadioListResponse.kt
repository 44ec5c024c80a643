/*
 * Response payload with two separate optional lists, one of Abook items and one of AbookRadio
 * items, over BaseResponseData.
 */
package com.valberio.connectkit.audiobook.response

import com.valberio.connectkit.audiobook.bean.Abook
import com.valberio.connectkit.audiobook.bean.AbookRadio
import com.valberio.connectkit.base.BaseResponseData

class AbookRadioListResponse : BaseResponseData() {

    var abook_list: ArrayList<Abook>? = null

    var radio_list: ArrayList<AbookRadio>? = null
}
