/*
 * Navigation guide-info signal payload with segment, route and total figures; distances are floats
 * and times ints, all starting at -1, with datetimeDist starting empty.
 */
package com.valberio.connectkit.navigation.response

import com.valberio.connectkit.base.BaseSignalResponse

class NavGuideInfoResponse : BaseSignalResponse() {
    var remainSegmentDis = -1f

    /** 剩余路段时间*/
    var remainSegmentTime = -1
    var remainRouteDis = -1f

    /** 剩余路线时间*/
    var remainRouteTime = -1
    var naviTotalDis = -1f

    /** 导航总时间*/
    var naviTotalTime = -1

    /**
     * 从VUI APP的当前时间到当前方向路线到达目的地的完整日期时间。格式为“year-month-dateThour:minute:second”。例如“2020-06-30T10:05:25”
     */
    var datetimeDist = ""

    /**
     * 车道预测信息1：红色，0：绿色
     */
    var trafficStatus = -1
}
