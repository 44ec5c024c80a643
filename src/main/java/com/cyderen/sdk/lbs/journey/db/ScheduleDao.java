/*
 * Room DAO over the local trip table, read and written through its entity. The soft "delete" only
 * sets modifyFlag to 2, while clearAllEvent removes every row.
 */
package com.cyderen.sdk.lbs.journey.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;

import java.util.List;

/**
 * The local copy of the calendar trips (table ScheduleJourney). modifyFlag is 0 for a trip the
 * user has not dealt with yet, 1 once dealt with, 2 once deleted.
 */
@Dao
public interface ScheduleDao {

    /**
     * Returns the new row id that Room assigns.
     */
    @Insert
    long insert(ScheduleDataEntity scheduleDataEn);

    @Insert
    void insertAll(List<ScheduleDataEntity> scheduleDataEn);

    @Update
    int updateEvent(ScheduleDataEntity scheduleDataEn);

    /**
     * Both modifiedEvent forms return the number of rows changed, so 0 means no trip matched.
     */
    @Query("UPDATE ScheduleJourney SET modifyFlag= 1 WHERE _ID = :_id")
    int modifiedEvent(long _id);

    @Query("UPDATE ScheduleJourney SET modifyFlag= 1 WHERE uniqueId = :uniqueId")
    int modifiedEvent2(String uniqueId);

    /**
     * Marks every pending trip as dealt with at once; rows already at 1 or 2 keep their flag.
     */
    @Query("UPDATE ScheduleJourney SET modifyFlag= 1 where  modifyFlag =0")
    int modifyAllEvent();

    /**
     * Soft delete: the row stays, and only getAllScheduleEvent still returns it.
     */
    @Query("UPDATE ScheduleJourney SET modifyFlag= 2 where  uniqueId =:uniqueId")
    int deleteEvent(String uniqueId);

    /**
     * Removes every row whatever its modifyFlag.
     */
    @Query("DELETE From ScheduleJourney ")
    void clearAllEvent();

    @Query("select * from ScheduleJourney order by startTime")
    List<ScheduleDataEntity> getAllScheduleEvent();

    /**
     * The pending trips, oldest start first; this is the list that gets uploaded to the cloud.
     */
    @Query("select * from ScheduleJourney where modifyFlag = 0 order by startTime")
    List<ScheduleDataEntity> getAllUnModifyEvent();

    @Query("select * from ScheduleJourney where uniqueId = :uniqueId")
    ScheduleDataEntity getEvent(String uniqueId);
}
