/*
 * Uploads a schedule and returns a String result. It sends a JSON param string through the signed
 * request and updateSchedule. The class is open, so it can be subclassed.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.journey.bean.ScheduleData
import io.reactivex.Observable

/*
* 上传行程请求
* */
open class ScheduleUpdateRequest(var param: String) : LbsBaseRequest<String>() {

    override fun prepare(): Observable<ApiResult<String>> {
        // The api path is assigned before headers and requestBody go to updateSchedule.
        return getSignRequest().run {
            api = JourneyApiConstants.Schedule_update
            JourneyApiService.instance.updateSchedule(
                headers,
                requestBody)
        }
    }

    override fun configEventName(): String  = "lbs_modifyJourney"

    class Bean{
        var cv = "1.0.0"
        var VIN = ""
        var deviceId=""
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException, so set
         * it before the bean is serialized.
         */
        lateinit var scheduleData:ScheduleData
    }
}
