/*
 * Holds a schedule list, its total count and the current POI name.
 */
package com.cyderen.sdk.lbs.journey.bean

class ScheduleListBean{


    var totalNum = 0
    var scheduleList: List<ScheduleData>? = null

    /**
     * 当前POI名称
     */
    var curPoiName: String? = null
}
