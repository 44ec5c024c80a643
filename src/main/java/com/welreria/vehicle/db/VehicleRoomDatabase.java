/*
 * Holds the module's one Room database, built lazily on first use and shared by every caller of
 * getDatabase.
 */
package com.welreria.vehicle.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welreria.vehicle.db.dao.CloudTransferRecordDao;
import com.welreria.vehicle.db.dao.POISearchRecordDao;

/**
 * The vehicle module's local database: POI search history and the cloud-drive transfer
 * records. One instance per process.
 */
public abstract class VehicleRoomDatabase extends RoomDatabase {

    /**
     * File name of the database on the device.
     */
    static final String DATABASE_NAME = "vehicle_database";

    /**
     * Volatile, so a thread that sees it non-null also sees a fully built database.
     */
    private static volatile VehicleRoomDatabase sInstance;

    public abstract POISearchRecordDao poiSearchRecordDao();

    public abstract CloudTransferRecordDao cloudTransferRecordDao();

    /**
     * Double-checked locking: the lock is only taken while no instance exists, and the second
     * check stops two threads from each building one.
     */
    public static VehicleRoomDatabase getDatabase(Context context) {
        if (sInstance == null) {
            synchronized (VehicleRoomDatabase.class) {
                if (sInstance == null) {
                    // The application context is used so the database never holds on to an
                    // activity; with a destructive fallback, a version change that has no
                    // migration drops every table and loses the stored records.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), VehicleRoomDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInstance;
    }
}
