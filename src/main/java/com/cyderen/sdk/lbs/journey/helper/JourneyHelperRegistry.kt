/*
 * Implements the journey API on top of BaseHelper: each public call checks init and its arguments,
 * fills a request bean, serializes it with Json and hands it to callRequest, which returns the
 * call's id. Adding, updating and deleting a trip all send the same update request, and a deletion
 * differs only by its status. The local calendar methods go through CalendarDbOperator, and
 * uploadAllEventToCloud joins the two by uploading every pending local trip and counting the
 * answers down to one listener call.
 */
package com.cyderen.sdk.lbs.journey.helper

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.core.utils.LocationUtil
import com.cyderen.sdk.lbs.base.BaseHelper
import com.cyderen.sdk.lbs.journey.bean.FavoritesListBean
import com.cyderen.sdk.lbs.journey.bean.ScheduleData
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity
import com.cyderen.sdk.lbs.journey.bean.ScheduleListBean
import com.cyderen.sdk.lbs.journey.bean.ScheduleSimpleBean
import com.cyderen.sdk.lbs.journey.db.CalendarDbOperator
import com.cyderen.sdk.lbs.journey.request.FavoritesModifyListRequest
import com.cyderen.sdk.lbs.journey.request.FavoritesModifyRequest
import com.cyderen.sdk.lbs.journey.request.FavoritesQueryRequest
import com.cyderen.sdk.lbs.journey.request.ScheduleQueryRequest
import com.cyderen.sdk.lbs.journey.request.ScheduleSampleRequest
import com.cyderen.sdk.lbs.journey.request.ScheduleUpdateRequest
import com.cyderen.sdk.lbs.locationtocar.LocationToCarExpMsg
import com.cyderen.sdk.lbs.locationtocar.bean.LocationShareBean
import com.cyderen.sdk.lbs.locationtocar.request.LocationShareRequest
import com.cyderen.sdk.lbs.search.SearchExpMsg
import com.cyderen.sdk.lbs.search.bean.BaseSearchBean
import com.cyderen.sdk.lbs.search.request.TipSearchRequest
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds the one journey helper.
 */
object JourneyHelperRegistry {

    /**
     * Built once when the registry object is first used; every getInstance call returns this same
     * helper.
     */
    private val helper = JourneyHelper()

    @JvmStatic
    fun getInstance(): JourneyHelper = helper
}

/**
 * The journey helper: favourite places, trips in the cloud and the local calendar copy.
 */
class JourneyHelper internal constructor() : BaseHelper(), IJourneyHelper {

    companion object {
        /**
         * scheduleStatus of a trip that is to be deleted in the cloud.
         */
        const val SCHEDULE_STATUS_DELETED = 1
    }

    /**
     * Only an empty VIN is rejected; any non-empty text passes.
     */
    private fun checkVin(vin: String) {
        if (vin.isEmpty()) throw IllegalArgumentException(SearchExpMsg.VIN_ILLEGAL)
    }

    /**
     * Bounds are inclusive, and a time outside them throws before any request is made.
     */
    private fun checkTime(time: Long) {
        if (time < IJourneyHelper.TIME_MIN || time > IJourneyHelper.TIME_MAX) {
            throw IllegalArgumentException("time is Illegal:$time")
        }
    }

    /**
     * Shared by add, update and delete; the device id comes from the framework, and the returned
     * id is whatever callRequest gives.
     */
    private fun uploadSchedule(vin: String, scheduleData: ScheduleData, callback: BMResultCallback<String>): Int {
        val bean = ScheduleUpdateRequest.Bean()
        bean.VIN = vin
        bean.deviceId = BMFramework.getDeviceId()
        bean.scheduleData = scheduleData
        return callRequest(ScheduleUpdateRequest(Json.to(bean)), callback)
    }

    override fun queryFavoritesList(callback: BMResultCallback<FavoritesListBean>): Int {
        checkInit()
        return callRequest(FavoritesQueryRequest(), callback)
    }

    override fun modifyFavoritesBean(
        key: IJourneyHelper.FavoriteKey,
        bean: FavoritesListBean.Bean,
        callback: BMResultCallback<Boolean>
    ): Int {
        checkInit()
        val upload = FavoritesModifyRequest.UploadBean()
        // The favourite's key is sent as its enum value, not its name.
        upload.key = key.value
        upload.data = bean
        return callRequest(FavoritesModifyRequest(Json.to(upload)), callback)
    }

    override fun modifyFavoritesList(beanList: List<FavoritesListBean.Bean>, callback: BMResultCallback<Boolean>): Int {
        checkInit()
        val upload = FavoritesModifyListRequest.UploadBeanList()
        upload.data = beanList
        return callRequest(FavoritesModifyListRequest(Json.to(upload)), callback)
    }

    override fun addSchedule(vin: String, scheduleData: ScheduleData, callback: BMResultCallback<String>): Int {
        checkInit()
        checkVin(vin)
        // Only the start time is range-checked; endTime may be null or out of range.
        checkTime(scheduleData.startTime)
        return uploadSchedule(vin, scheduleData, callback)
    }

    override fun querySchedule(
        vin: String,
        lat: Double,
        lng: Double,
        startTime: Long,
        endTime: Long,
        pageNo: Int,
        pageSize: Int,
        callback: BMResultCallback<ScheduleListBean>
    ): Int {
        checkInit()
        checkVin(vin)
        checkTime(startTime)
        checkTime(endTime)
        // Coordinates are checked only after VIN and times, so a bad VIN throws first.
        if (!LocationUtil.checkLat(lat)) throw IllegalArgumentException(SearchExpMsg.LAT_ILLEGAL)
        if (!LocationUtil.checkLng(lng)) throw IllegalArgumentException(SearchExpMsg.LNG_ILLEGAL)
        val bean = ScheduleQueryRequest.RequestBean()
        bean.VIN = vin
        bean.startTime = startTime
        bean.endTime = endTime
        bean.locationLat = lat
        bean.locationLon = lng
        bean.pageNo = pageNo
        bean.pageSize = pageSize
        return callRequest(ScheduleQueryRequest(Json.to(bean)), callback)
    }

    override fun updateSchedule(vin: String, scheduleData: ScheduleData, callback: BMResultCallback<String>): Int {
        checkInit()
        checkVin(vin)
        return uploadSchedule(vin, scheduleData, callback)
    }

    override fun deleteSchedule(vin: String, scheduleData: ScheduleData, callback: BMResultCallback<String>): Int {
        checkInit()
        checkVin(vin)
        // Deletion sets the status on the caller's own object before it is sent.
        scheduleData.scheduleStatus = SCHEDULE_STATUS_DELETED
        return uploadSchedule(vin, scheduleData, callback)
    }

    override fun queryScheduleSample(
        vin: String,
        startDate: String,
        endDate: String,
        callback: BMResultCallback<List<ScheduleSimpleBean>>
    ): Int {
        checkInit()
        checkVin(vin)
        val bean = ScheduleSampleRequest.RequestBean()
        bean.VIN = vin
        bean.startDate = startDate
        bean.endDate = endDate
        // Device time in epoch milliseconds as decimal text.
        bean.localTime = System.currentTimeMillis().toString()
        return callRequest(ScheduleSampleRequest(Json.to(bean)), callback)
    }

    override fun sendLocation(
        vin: String,
        address: String?,
        destination: String,
        lat: Double,
        lng: Double,
        callback: BMResultCallback<LocationShareBean>
    ): Int {
        checkInit()
        if (!LocationUtil.checkLat(lat)) throw IllegalArgumentException(LocationToCarExpMsg.LAT_ILLEGAL)
        if (!LocationUtil.checkLng(lng)) throw IllegalArgumentException(LocationToCarExpMsg.LNG_ILLEGAL)
        // The coordinates go to the request as their Double text.
        val request = LocationShareRequest(vin, destination, lat.toString(), lng.toString())
        request.address = address
        return callRequest(request, callback)
    }

    override fun searchPoi(
        keywords: String,
        city: String?,
        lat: Double,
        lng: Double,
        callback: BMResultCallback<List<BaseSearchBean>>
    ): Int {
        checkInit()
        val request = TipSearchRequest(keywords)
        request.city = city
        // An invalid position is dropped rather than thrown, so the suggestion search runs without
        // a user location.
        if (LocationUtil.checkLat(lat) && LocationUtil.checkLng(lng)) {
            // Longitude comes first, e.g. lat 31.2, lng 121.4 gives "121.4,31.2".
            request.userLoc = "$lng,$lat"
        }
        return callRequest(request, callback)
    }

    /**
     * Uploads every local trip the user has not dealt with yet; each uploaded trip is marked as
     * dealt with.
     */
    override fun uploadAllEventToCloud(vin: String, iUploadListener: IUploadListener) {
        checkInit()
        checkVin(vin)
        // Nothing pending means success right away, and no request is sent.
        val events = CalendarDbOperator.getAllUnModifyEvent()
        if (events.isEmpty()) {
            iUploadListener.onSuccess()
            return
        }
        // Counts the trips still waiting for an answer; the last callback to finish reports to the
        // listener.
        val left = AtomicInteger(events.size)
        var lastError: ApiException? = null
        for (event in events) {
            uploadSchedule(vin, ScheduleDataEntity.transfer(event), object : BMResultCallback<String>() {
                override fun onSuccess(result: String) {
                    // Only a trip the cloud accepted is marked as dealt with; a failed one stays
                    // pending and is sent again by the next upload.
                    CalendarDbOperator.modifyEvent(event.uniqueId)
                    finish()
                }

                override fun onFail(apiException: ApiException) {
                    // Later failures overwrite earlier ones, so only the last error is kept.
                    lastError = apiException
                    finish()
                }

                private fun finish() {
                    // The listener is called only once the count reaches zero; with three trips it
                    // is called on the third answer, whatever the order.
                    if (left.decrementAndGet() == 0) {
                        val error = lastError
                        if (error == null) iUploadListener.onSuccess() else iUploadListener.onFail(error)
                    }
                }
            })
        }
    }

    override fun syncLocalCalendarDb(startTime: Long, endTime: Long) {
        checkInit()
        // Reads the calendar events between the two times and inserts them into the local table.
        CalendarDbOperator.insertEventsToDb(CalendarDbOperator.getInstanceEvent(startTime, endTime))
    }

    override fun queryAllUnModifyEventDb(): List<ScheduleDataEntity> {
        checkInit()
        return CalendarDbOperator.getAllUnModifyEvent()
    }

    override fun updateEventDb(scheduleDataEntity: ScheduleDataEntity): Int {
        checkInit()
        return CalendarDbOperator.updateEvent(scheduleDataEntity)
    }

    override fun deleteEventDb(uniqueId: String): Int {
        checkInit()
        return CalendarDbOperator.deleteEvent(uniqueId)
    }
}
