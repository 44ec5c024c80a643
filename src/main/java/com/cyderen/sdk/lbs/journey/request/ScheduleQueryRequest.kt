/*
 * Fetches the schedule list. It sends a JSON param string through the signed request and
 * querySchedule, and the result arrives as a ScheduleListBean.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.journey.bean.ScheduleListBean
import io.reactivex.Observable

/*
* 查询行程列表请求bean
* */
class ScheduleQueryRequest(var param: String) : LbsBaseRequest<ScheduleListBean>() {

    override fun prepare(): Observable<ApiResult<ScheduleListBean>> {
        // The api path is assigned on the signed request before its headers and requestBody are
        // passed on.
        return getSignRequest().run {
            api = JourneyApiConstants.Schedule_query
            JourneyApiService.instance.querySchedule(
                headers,
                requestBody
            )
        }
    }

    override fun configEventName(): String  = "lbs_queryJourneyList"

    /**
     * Payload shape for this query. The page and time fields take the defaults shown until a
     * caller sets them.
     */
    class RequestBean{
        var cv = "1.0.0"
        var VIN = ""
        /**
         * startTime and endTime are Longs that default to 0.
         */
        var startTime:Long = 0
        var endTime:Long = 0
        var locationLon:Double = 0.0//经度
        var locationLat:Double = 0.0//纬度
        /**
         * By default the request asks for page 0 with 15 items per page.
         */
        var pageSize:Int = 15
        var pageNo:Int = 0
    }
}
