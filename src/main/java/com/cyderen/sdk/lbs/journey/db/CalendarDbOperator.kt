/*
 * Reads calendar occurrences from the system calendar provider for a time window and mirrors them
 * into a local Room schedule table, using one string key of event id and instance id for each row.
 * getInstanceEvent builds a map keyed by generateUniqueId, and insertEventsToDb consumes that map,
 * skipping keys already stored; later lookups, marking, updates and deletes address rows by the
 * same key. Every database method works on the DAO from the shared ScheduleDataBase instance and
 * runs synchronously on the calling thread.
 */
package com.cyderen.sdk.lbs.journey.db

import android.content.ContentUris
import android.provider.CalendarContract
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.lbs.base.LbsLog
import com.cyderen.sdk.lbs.journey.bean.Event
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity

class CalendarDbOperator {
    companion object {
        /**
         * 查询指定时间段内的日历事件
         * @param startMillis 开始时间
         * @param endMillis 结束时间
         * @return key为eventId#instanceId,value为Event对象
         *
         *
         */
        @JvmStatic
        fun getInstanceEvent(startMillis: Long, endMillis: Long): Map<String, Event> {
            LbsLog.d("startMillis:$startMillis,endMillis:$endMillis")
            // The Instances URI takes the window start and end as appended path ids, so the
            // provider expands recurring events into one row per occurrence. For example, a weekly
            // event over a four-week window can return four rows with the same EVENT_ID but
            // different _ID values.
            val builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
            ContentUris.appendId(builder, startMillis);
            ContentUris.appendId(builder, endMillis);
            // Keeps the cursor order; a repeated key would overwrite the earlier entry rather than
            // add a second one.
            val result = LinkedHashMap<String,Event>();

            // A null cursor skips the loop and yields an empty map; use closes the cursor after
            // iteration.
            val instanceCursor = BMFramework.getAppContext().contentResolver.query(builder.build(), null, null, null, null)
            LbsLog.d("size:${instanceCursor?.count}")
            instanceCursor?.use { cursor ->
                while (cursor.moveToNext()) {
                    val event = Event()
                    event.eventId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.EVENT_ID));//此事件的 id
                    event.startTime = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.BEGIN));//实例开始时间
                    event.endTime = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.END))//实例结束时间
                    // A null title becomes an empty string, while description and location may
                    // stay null.
                    event.eventTitle = cursor.getString(cursor.getColumnIndex(CalendarContract.Instances.TITLE)) ?: "";//事件的标题
                    event.description = cursor.getString(cursor.getColumnIndex(CalendarContract.Instances.DESCRIPTION));//事件的描述信息
                    event.location = cursor.getString(cursor.getColumnIndex(CalendarContract.Instances.EVENT_LOCATION));//事件发生的地点
                    val allDay = cursor.getInt(cursor.getColumnIndex(CalendarContract.Instances.ALL_DAY))
                    // Only the value 1 counts as all-day; any other integer maps to false.
                    event.allDay = (allDay == 1)
                    event.instanceId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances._ID))//对应事件实例的 id
                    // With eventId 12 and instanceId 340 the key is "12#340", so each occurrence
                    // of a recurring event gets its own entry.
                    result[generateUniqueId(event)] = event;
                    val json = Json.to(event)
                    LbsLog.i(json)
                }
            }
            return result
        }

        @JvmStatic
        fun generateUniqueId(event: Event): String {
            // Shared key format between provider rows and stored entities; changing it would stop
            // existing stored rows from matching newly read events.
            return "${event.eventId}#${event.instanceId}";
        }

        /**
         * 插入行程到数据库
         * @param event 行程bean
         * @return 该行程在数据库中的id
         *
         */
        @JvmStatic
        fun insertEventToDb(event: Event): Long {
            val uniqueId = generateUniqueId(event)

            val scheduleDao = ScheduleDataBase.getDbInstance().getScheduleDao()
            // The existence check comes before the insert, so a repeated key throws
            // InsertDuplicateException instead of inserting, and callers must catch it.
            val existEntity = scheduleDao.getEvent(uniqueId)
            if (existEntity != null) {
                throw InsertDuplicateException("$uniqueId has been insert before")
            }
            val entity = ScheduleDataEntity.create(event);
            return scheduleDao.insert(entity)
        }


        /**
         * 批量插入行程
         */
        @JvmStatic
        fun insertEventsToDb(map: Map<String, Event>) {
            // Each entry is inserted on its own, and failures are logged and skipped, so one
            // duplicate or error does not stop the rest of the batch.
            for (entry in map.entries) {
                try {
                    insertEventToDb(entry.value)
                } catch (e: InsertDuplicateException) {
                    LbsLog.w("${entry.key} has insert before")
                } catch (e: Exception) {
                    LbsLog.w(e.toString())
                }
            }
        }


        /**
         * 获取所有未修改的日程
         */
        @JvmStatic
        fun getAllUnModifyEvent(): List<ScheduleDataEntity> {
            return ScheduleDataBase.getDbInstance().getScheduleDao().getAllUnModifyEvent();
        }

        /**
         * 获取所有的日程
         */
        @JvmStatic
        fun getAllEvent(): List<ScheduleDataEntity> {
            return ScheduleDataBase.getDbInstance().getScheduleDao().getAllScheduleEvent();
        }

        @JvmStatic
        fun getEvent(uniqueId: String): ScheduleDataEntity? {
            return ScheduleDataBase.getDbInstance().getScheduleDao().getEvent(uniqueId)
        }

        /**
         * 修改日程为已操作
         * @param uniqueId 日程唯一id
         */
        @JvmStatic
        fun modifyEvent(uniqueId: String): Int {
            LbsLog.d(uniqueId)
            // Returns the DAO's integer result for the row identified by uniqueId.
            return ScheduleDataBase.getDbInstance().getScheduleDao().modifiedEvent2(uniqueId);
        }

        @JvmStatic
        fun deleteEvent(uniqueId: String): Int {
            return ScheduleDataBase.getDbInstance().getScheduleDao().deleteEvent(uniqueId);
        }

        /**
         * 删除行程
         * @param list 行程列表
         */
        @JvmStatic
        fun deleteEvents(list: List<ScheduleDataEntity>) {
            val dao = ScheduleDataBase.getDbInstance().getScheduleDao();
            // Deletes one row per entity by its uniqueId; the per-row results are not collected.
            list.forEach {
                dao.deleteEvent(it.uniqueId);
            }
        }

        /**
         * 删除所有行程
         */
        @JvmStatic
        fun clearEvents() {
            ScheduleDataBase.getDbInstance().getScheduleDao().clearAllEvent();
        }

        @JvmStatic
        fun updateEvent(scheduleDataEntity: ScheduleDataEntity): Int {
            return ScheduleDataBase.getDbInstance().getScheduleDao().updateEvent(scheduleDataEntity);
        }
    }
}
