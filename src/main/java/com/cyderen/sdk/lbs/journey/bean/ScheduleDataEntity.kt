/*
 * Defines a serializable schedule entity that extends ScheduleData with a row id, a unique id and
 * a modify flag. create builds one from a calendar Event: it converts the times, fills placeholder
 * text for a missing title or address, stamps creation and modification times, and picks a type
 * from the all-day flag. transfer exposes the entity as its ScheduleData superclass.
 */
package com.cyderen.sdk.lbs.journey.bean

import com.cyderen.sdk.lbs.journey.db.CalendarDbOperator
import java.io.Serializable

/**
 * 行程实体bean
 */
class ScheduleDataEntity(
        //id
        var _ID: Long,
        //唯一id
        var uniqueId: String,
        var modifyFlag: Int = 0
) : ScheduleData(), Serializable {

    companion object {

        /**
         * 创建ScheduleDataEntity
         *
         * @param event Event
         * @return ScheduleDataEntity
         */
        @JvmStatic
        fun create(event: Event): ScheduleDataEntity {

            // _ID starts at 0, and uniqueId comes from CalendarDbOperator for this event.
            val newScheduleData = ScheduleDataEntity(0, CalendarDbOperator.generateUniqueId(event))
            // Integer division truncates, so 1500 ms becomes 1 second.
            newScheduleData.startTime = event.startTime / 1000
            newScheduleData.endTime = event.endTime / 1000
            // A null or empty title or location falls back to fixed placeholder text.
            newScheduleData.scheduleName = if (event.eventTitle.isNullOrEmpty()) "无标题" else event.eventTitle
            newScheduleData.scheduleAddr = if (event.location.isNullOrEmpty()) "无地址" else event.location
            // Created and modified share one current time in seconds.
            val currentTime = System.currentTimeMillis() / 1000
            newScheduleData.gmtModified = currentTime
            newScheduleData.gmtCreate = currentTime
            newScheduleData.editable = 1
            newScheduleData.deletable = 1
            // All-day events get scheduleType 14, and all others get 16.
            if (event.allDay) {
                newScheduleData.scheduleType = 14
            } else {
                newScheduleData.scheduleType = 16
            }

            return newScheduleData
        }

        /**
         * 实体转换方法
         *
         * @param scheduleDataEntity ScheduleDataEntity
         * @return ScheduleData
         */
        @JvmStatic
        fun transfer(scheduleDataEntity: ScheduleDataEntity): ScheduleData {
            // Returns the same object typed as its superclass, without making a copy.
            return scheduleDataEntity
        }
    }
    override fun toString(): String {
        return "ScheduleDataEntity(_ID=$_ID, uniqueId='$uniqueId', modifyFlag=$modifyFlag)${super.toString()}"
    }


}
