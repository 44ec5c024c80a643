package com.valberio.connectkit.navigation.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.navigation.bean.NavigationSetting
import com.valberio.connectkit.navigation.bean.POI
import com.valberio.connectkit.navigation.callback.BMDestinationCallback

/**
 * Asynchronous navigation queries and commands. Every result comes back through the given callback
 * rather than a return value.
 */
interface INavigation {
    /**
     * 用于获取当前提供的导航状态。
     * @param callback
     */
    fun getNavigationStatus(callback: BMResultCallback<Int?>?)

    /**
     * 用于获取当前提供的剩余时间。
     * @param callback
     */
    fun getRemainingTime(callback: BMResultCallback<Int?>?)

    /**
     * 用于获取当前车辆导航配置。
     * @param callback
     */
    fun getNavigationSetting(callback: BMResultCallback<NavigationSetting?>?)

    /**
     * 用于获取当前的目的地信息。
     * @param callback
     */
    fun getDestination(callback: BMDestinationCallback?)

    /**
     * 用于获取接近点信息。
     * @param callback
     */
    fun getApproachPoints(callback: BMResultCallback<List<POI>?>?)

    /**
     * 用于设定目的地信息。
     * @param poi
     * @param callback
     */
    fun setDestination(poi: POI, callback: BMResultCallback<Boolean?>?)

    /**
     * 用于设定目的地信息和返回通知。
     * @param poi
     * @param callback
     */
    fun setDestinationwithNotification(poi: POI, callback: BMResultCallback<Boolean?>?)

    /**
     * 用于设定接近点信息。
     * @param pois
     * @param callback
     */
    fun setApproachPoints(pois: List<POI?>, callback: BMResultCallback<Boolean?>?)
}
