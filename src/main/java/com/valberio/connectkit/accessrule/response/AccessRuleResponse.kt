/*
 * Holds a parsed access-rule reply; config is converted in new-version mode, and configs is used
 * directly otherwise.
 */
package com.valberio.connectkit.accessrule.response

import com.valberio.connectkit.accessrule.bean.AccessConfig
import com.valberio.connectkit.base.BaseResponseData

class AccessRuleResponse : BaseResponseData() {
    var config: List<AccessConfig>? = null
    var configs: List<AccessConfig>? = null
}
