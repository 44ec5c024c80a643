/*
 * Turns each navigation call into one request. Getters send only the function name in a
 * BaseRequestData. Setters send a PoiRequest or an ApproachPoiListRequest carrying the places.
 * Every request goes through send, which wraps it in a BaseControlRequest and gives it to
 * NavigationManager with its function name and the caller's callback, which may be null.
 */
package com.valberio.connectkit.navigation.service

import com.valberio.connectkit.base.BMResultCallback
import com.valberio.connectkit.base.BaseControlRequest
import com.valberio.connectkit.base.BaseRequestData
import com.valberio.connectkit.navigation.NavigationManager
import com.valberio.connectkit.navigation.bean.NavigationSetting
import com.valberio.connectkit.navigation.bean.POI
import com.valberio.connectkit.navigation.bean.PoisBean
import com.valberio.connectkit.navigation.callback.BMDestinationCallback
import com.valberio.connectkit.navigation.request.ApproachPoiListRequest
import com.valberio.connectkit.navigation.request.PoiRequest

/**
 * Sends the navigation requests to the head unit; NavigationManager matches each answer to its
 * callback by msg_id.
 */
class NavigationServiceImpl : INavigation {

    /**
     * Accepts any callback type, so the destination callback and the typed result callbacks share
     * this path.
     */
    private fun send(data: BaseRequestData, callback: BMResultCallback<*>?) {
        NavigationManager.getInstance().sendMessageToMQTT(data.function, BaseControlRequest(data), callback)
    }

    override fun getNavigationStatus(callback: BMResultCallback<Int?>?) {
        send(BaseRequestData(NavigationManager.fun_getNavigationStatus), callback)
    }

    override fun getRemainingTime(callback: BMResultCallback<Int?>?) {
        send(BaseRequestData(NavigationManager.fun_getRemainingTime), callback)
    }

    override fun getNavigationSetting(callback: BMResultCallback<NavigationSetting?>?) {
        send(BaseRequestData(NavigationManager.fun_getNavigationSetting), callback)
    }

    override fun getDestination(callback: BMDestinationCallback?) {
        send(BaseRequestData(NavigationManager.fun_getDestination), callback)
    }

    override fun getApproachPoints(callback: BMResultCallback<List<POI>?>?) {
        send(BaseRequestData(NavigationManager.fun_getApproachPoints), callback)
    }

    /**
     * The POI is sent whole, with its name, address and coordinates as the caller filled them in.
     */
    override fun setDestination(poi: POI, callback: BMResultCallback<Boolean?>?) {
        val request = PoiRequest(NavigationManager.fun_setDestination)
        request.poi = poi
        send(request, callback)
    }

    /**
     * Like setDestination, but the head unit also tells the driver that a route came from the phone.
     */
    override fun setDestinationwithNotification(poi: POI, callback: BMResultCallback<Boolean?>?) {
        // Uses the same request class and field as setDestination; only the function name differs.
        val request = PoiRequest(NavigationManager.fun_setDestinationwithNotification)
        request.poi = poi
        send(request, callback)
    }

    /**
     * A null entry is sent as an empty slot, which the head unit skips.
     */
    override fun setApproachPoints(pois: List<POI?>, callback: BMResultCallback<Boolean?>?) {
        val request = ApproachPoiListRequest(NavigationManager.fun_setApproachPoints)
        // map keeps the caller's order, so the points go out in the sequence given. Each point is
        // wrapped as a PoisBean, the shape ApproachListResponse reads back. An empty list sends an
        // empty pois list.
        request.pois = pois.map { poi ->
            val bean = PoisBean()
            bean.poi = poi
            bean
        }
        send(request, callback)
    }
}
