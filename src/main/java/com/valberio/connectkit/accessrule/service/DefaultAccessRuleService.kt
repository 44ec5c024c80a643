/*
 * Builds a request holding only the AccessRuleManager.fun_getAccessConfig name, wraps it in
 * BaseControlRequest and hands it, under that same name, to AccessRuleManager's MQTT sender; the
 * callback, which may be null, is passed along unchanged.
 */
package com.valberio.connectkit.accessrule.service

import com.valberio.connectkit.accessrule.AccessRuleManager
import com.valberio.connectkit.accessrule.bean.AccessConfig
import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData

/**
 * Asks the head unit which groups of functions this phone may use.
 */
class DefaultAccessRuleService : IAccessRule {

    override fun getAccessConfig(callback: BMResultCallback<List<AccessConfig>>?) {
        val request = BaseRequestData(AccessRuleManager.fun_getAccessConfig)
        AccessRuleManager.getInstance().sendMessageToMQTT(request.function, BaseControlRequest(request), callback)
    }
}
