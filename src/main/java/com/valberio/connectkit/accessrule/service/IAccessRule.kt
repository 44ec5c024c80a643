/*
 * Contract for requesting the access configuration list through a nullable result callback.
 */
package com.valberio.connectkit.accessrule.service

import com.valberio.connectkit.accessrule.bean.AccessConfig
import com.valberio.connectkit.base.BMResultCallback

interface IAccessRule{
    fun getAccessConfig(
        callback: BMResultCallback<List<AccessConfig>>?
    )
}
