/*
 * Response payload holding one optional Abook and one optional AbookRadio on top of
 * BaseResponseData.
 */
package com.valberio.connectkit.audiobook.response

import com.valberio.connectkit.audiobook.bean.Abook
import com.valberio.connectkit.audiobook.bean.AbookRadio
import com.valberio.connectkit.base.BaseResponseData

class AbookRadioResponse : BaseResponseData() {

    var abook: Abook? = null

    var radio: AbookRadio? = null

}
