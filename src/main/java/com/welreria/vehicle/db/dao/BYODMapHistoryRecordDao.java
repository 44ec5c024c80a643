/*
 * Declares the Room operations on per-user map history records. save upserts one record, delete
 * removes one record, and deleteAll removes all of one user's rows. Two paged queries read rows
 * newest first by record_update_time, and a single lookup finds a record by name and POI id.
 */
package com.welreria.vehicle.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welreria.vehicle.db.entity.BYODMapHistoryRecord;

import java.util.List;

/**
 * DAO
 */

@Dao
public interface BYODMapHistoryRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(BYODMapHistoryRecord record);

    @Delete
    void delete(BYODMapHistoryRecord record);

    @Query("DELETE FROM byod_map_history_record_table WHERE user_id=:userId")
    int deleteAll(String userId);

    /**
     * pageIndex starts at 1. For example, pageIndex 2 with pageSize 10 gives OFFSET 10 LIMIT 10,
     * which returns rows 11 to 20 in newest-first order.
     */
    @Query("SELECT * FROM byod_map_history_record_table WHERE user_id=:userId " +
            " ORDER BY record_update_time DESC LIMIT :pageSize OFFSET ((:pageIndex - 1) * :pageSize)")
    List<BYODMapHistoryRecord> getRecordByPage(String userId, int pageIndex, int pageSize);

    @Query("SELECT * FROM byod_map_history_record_table WHERE user_id=:userId AND poi_name=:poiName " +
            "ORDER BY record_update_time DESC LIMIT :pageSize OFFSET ((:pageIndex - 1) * :pageSize)")
    List<BYODMapHistoryRecord> getRecordByPageAndPOIName(String userId, String poiName, int pageIndex, int pageSize);

    /**
     * A stored row with a NULL poi_id matches any poiId. A null poiId argument matches only such
     * rows, because poi_id = NULL is never true in SQL.
     */
    @Query("SELECT * FROM byod_map_history_record_table WHERE user_id=:userId AND poi_name=:poiName AND " +
            "(poi_id IS NULL OR poi_id=:poiId) LIMIT 1")
    BYODMapHistoryRecord getRecordByPOINameAndId(String userId, String poiName, String poiId);
}
