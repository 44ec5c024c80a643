/*
 * Settings reply wrapping an optional navigation setting that stays null until assigned.
 */
package com.valberio.connectkit.navigation.response

import com.valberio.connectkit.base.BaseResponseData
import com.valberio.connectkit.navigation.bean.NavigationSetting

class NavSettingResponse : BaseResponseData() {
    var setting: NavigationSetting? = null
}
