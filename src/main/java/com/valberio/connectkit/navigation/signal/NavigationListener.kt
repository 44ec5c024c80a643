package com.valberio.connectkit.navigation.signal

import com.valberio.connectkit.navigation.bean.NavigationGuideInfo
import com.valberio.connectkit.navigation.bean.NavigationSetting
import com.valberio.connectkit.navigation.bean.POI

/**
 * Change notifications. A nullable argument means the new value may be absent, so check it before
 * use.
 */
interface NavigationListener {
    /**
     * 当导航状态改变时，新值将被传递给该方法。
     * @param status 导航状态
     */
    fun onNavigationStatusChanged(status: Int)

    /**
     * 当导航指导信息改变时，新值将被传递给该方法。
     * @param guideInfo 导航指导信息
     */
    fun onNavigationGuideInfoChanged(guideInfo: NavigationGuideInfo?)

    /**
     * 当导航配置改变时，新值将被传递给该方法。
     * @param setting 导航配置
     */
    fun onNavigationSettingChanged(setting: NavigationSetting?)

    /**
     * 当当前导航信息改变时，新值将被传递给该方法。
     * @param poi 当前导航信息
     */
    fun onDestinationChanged(poi: POI?)

    /**
     * 当当前接近点改变时，新值将被传递给该方法。
     * @param pois 当前接近点信息
     */
    fun onApproachPointsChanged(pois: List<POI>?)
}
