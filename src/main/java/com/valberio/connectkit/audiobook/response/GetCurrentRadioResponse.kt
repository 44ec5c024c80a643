/*
 * Response payload extending BaseResponseData with one optional AbookRadio field, null until set.
 */
package com.valberio.connectkit.audiobook.response

import com.valberio.connectkit.audiobook.bean.AbookRadio
import com.valberio.connectkit.base.BaseResponseData

class GetCurrentRadioResponse : BaseResponseData() {

    var radio: AbookRadio? = null

}
