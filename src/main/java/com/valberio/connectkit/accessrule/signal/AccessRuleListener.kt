/*
 * Notified with the configuration list each time an accessChanged signal parses.
 */
package com.valberio.connectkit.accessrule.signal

import com.valberio.connectkit.accessrule.bean.AccessConfig

interface AccessRuleListener {
    fun onAccessChanged(accessConfigs: List<AccessConfig>)
}
