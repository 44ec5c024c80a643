/*
 * Room interface for the point-of-interest search history table, read back one page at a time with
 * the newest rows first.
 */
package com.welreria.vehicle.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welreria.vehicle.db.entity.POISearchRecord;

import java.util.List;

@Dao
public interface POISearchRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(POISearchRecord record);

    @Query("DELETE FROM poi_search_record_table")
    int clearAll();

    /**
     * Page counts from 1, so page 3 with a pageSize of 10 skips 20 rows.
     */
    @Query("SELECT * FROM poi_search_record_table ORDER BY add_time DESC LIMIT :pageSize OFFSET ((:page - 1) * :pageSize)")
    List<POISearchRecord> getRecord(int page, int pageSize);
}
