/*
 * Response payload with the same two optional fields as AbookRadioResponse, an Abook and an
 * AbookRadio.
 */
package com.valberio.connectkit.audiobook.response

import com.valberio.connectkit.audiobook.bean.Abook
import com.valberio.connectkit.audiobook.bean.AbookRadio
import com.valberio.connectkit.base.BaseResponseData

class AbookResponse : BaseResponseData() {
    var abook: Abook? = null

    var radio: AbookRadio? = null
}
