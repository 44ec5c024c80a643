/*
 * Fetches only the schedule summaries. The response is a list of ScheduleSimpleBean instead of the
 * full list bean, and the request goes through the querysimple path and queryScheduleSimple.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.journey.bean.ScheduleSimpleBean
import io.reactivex.Observable

/*
* 查询行程列表请求bean
* 仅获取行程概要
* */
class ScheduleSampleRequest(var param: String) : LbsBaseRequest<List<ScheduleSimpleBean>>() {

    override fun prepare(): Observable<ApiResult<List<ScheduleSimpleBean>>> {
        // As in the other requests, api is set before the headers and requestBody are used.
        return getSignRequest().run {
            api = JourneyApiConstants.Schedule_querysimple
            JourneyApiService.instance.queryScheduleSimple(
                headers,
                requestBody
            )
        }
    }

    override fun configEventName(): String  = "lbs_queryJourneySimple"

    /**
     * Payload for the summary query. Here the date range is given as strings, while the full query
     * uses Long times.
     */
    class RequestBean{
        var cv = "1.0.0"
        var VIN = ""
        var startDate:String=""
        var endDate:String=""
        /**
         * Holds a millisecond timestamp stored as a string.
         */
        var localTime:String = ""//本地时间戳，ms
    }
}
