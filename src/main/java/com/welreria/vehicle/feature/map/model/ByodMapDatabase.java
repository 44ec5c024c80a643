package com.welreria.vehicle.feature.map.model;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welreria.vehicle.db.dao.BYODMapHistoryRecordDao;

/**
 * Local store of the BYOD map's search and send history (table byod_map_history_record_table,
 * one row per place and user). One instance per process.
 */
public abstract class ByodMapDatabase extends RoomDatabase {

    static final String DATABASE_NAME = "vehicle_byod_map_database";

    private static volatile ByodMapDatabase sInstance;

    public abstract BYODMapHistoryRecordDao historyRecordDao();

    public static ByodMapDatabase getDatabase(Context context) {
        if (sInstance == null) {
            synchronized (ByodMapDatabase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), ByodMapDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInstance;
    }
}
