/*
 * Mutable calendar event whose fields start as zero, empty or false. deepCopy overwrites every
 * field of this object with another event's values.
 */
package com.cyderen.sdk.lbs.journey.bean

/**
 * 日历中Event类
 */
open class Event {

    var eventId : Long = 0

    var instanceId:Long = 0

    var eventTitle: String = ""

    var description: String? = ""

    /**
     * ScheduleDataEntity.create divides startTime and endTime by 1000, so it treats them as
     * milliseconds.
     */
    var startTime: Long = 0

    var endTime: Long = 0

    var allDay: Boolean = false

    var location: String? = ""

    /**
     * 复制另一个Event的全部字段
     */
    fun deepCopy(other : Event) {
        this.eventId = other.eventId
        this.instanceId = other.instanceId
        this.startTime = other.startTime
        this.endTime = other.endTime
        this.description = other.description
        this.location = other.location
        this.allDay = other.allDay
        this.eventTitle = other.eventTitle
    }

}
