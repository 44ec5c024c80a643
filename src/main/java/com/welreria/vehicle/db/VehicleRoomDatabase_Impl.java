/*
 * Builds and opens the schema, tracks changes to both tables and hands out the DAOs. On first open
 * createAllTables makes both tables plus Room's master table and writes IDENTITY_HASH into it;
 * each later open checks the stored hash against the two passed to RoomOpenHelper. onOpen must
 * store the database and start the invalidation tracker before user callbacks run.
 */
package com.welreria.vehicle.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welreria.vehicle.db.dao.CloudTransferRecordDao;
import com.welreria.vehicle.db.dao.CloudTransferRecordDao_Impl;
import com.welreria.vehicle.db.dao.POISearchRecordDao;
import com.welreria.vehicle.db.dao.POISearchRecordDao_Impl;

/**
 * Room's implementation of VehicleRoomDatabase, in the form Room's compiler gives it (the build
 * runs no annotation processor): the schema of version 1 and the DAO instances.
 */
public final class VehicleRoomDatabase_Impl extends VehicleRoomDatabase {

    /**
     * Schema version handed to RoomOpenHelper; raising it without a migration lets the destructive
     * fallback clear the data.
     */
    static final int VERSION = 1;

    static final String IDENTITY_HASH = "b7f1a9c2d4e6f8a0b2c4d6e8f0a1b3c5";

    /**
     * Created on first request and then reused; volatile so the unlocked first check sees a
     * finished object.
     */
    private volatile POISearchRecordDao _pOISearchRecordDao;

    private volatile CloudTransferRecordDao _cloudTransferRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // poi_name is the primary key, so the table holds at most one row per place name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `poi_search_record_table` (`poi_name` TEXT NOT NULL, `poi_address` TEXT, `add_time` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`poi_name`))");
                // AUTOINCREMENT keeps record ids growing, so an id of a deleted record is not
                // handed out again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cloud_transfer_record_table` (`record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_type` INTEGER NOT NULL, `file_total_size` INTEGER NOT NULL, `file_current_size` INTEGER NOT NULL, `record_status` INTEGER NOT NULL, `file_extension` TEXT, `file_upload_local_path` TEXT, `file_upload_media_path` TEXT, `file_name` TEXT, `file_oss_key` TEXT, `user_id` TEXT, `error_desc` TEXT, `last_update_time` INTEGER NOT NULL, `last_update_size` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single hash row however often this runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `poi_search_record_table`");
                _db.execSQL("DROP TABLE IF EXISTS `cloud_transfer_record_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Callbacks added through the builder are told after the tables exist.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is kept before anything else so later queries and the
                // tracker use it.
                mDatabase = _db;
                // Starts change tracking on this connection before any user callback can query.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Left empty because only version 1 exists.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Version 1 is the only schema; there is nothing to migrate from.
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The helper opens the file named in the configuration and routes its create and open
        // events through the callback above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both table names are registered so observers of either table hear about writes.
        return new InvalidationTracker(this, "poi_search_record_table", "cloud_transfer_record_table");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes and VACUUM can take long.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction, so either both tables are emptied or neither
            // is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `poi_search_record_table`");
            _db.execSQL("DELETE FROM `cloud_transfer_record_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction the write-ahead log is checkpointed so the deleted rows leave
            // the file too.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still
            // open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public POISearchRecordDao poiSearchRecordDao() {
        // Fast path without the lock once the DAO exists.
        if (_pOISearchRecordDao != null) {
            return _pOISearchRecordDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads never create two DAOs.
            if (_pOISearchRecordDao == null) {
                _pOISearchRecordDao = new POISearchRecordDao_Impl(this);
            }
            return _pOISearchRecordDao;
        }
    }

    @Override
    public CloudTransferRecordDao cloudTransferRecordDao() {
        // Same lazy, locked creation as the POI DAO.
        if (_cloudTransferRecordDao != null) {
            return _cloudTransferRecordDao;
        }
        synchronized (this) {
            if (_cloudTransferRecordDao == null) {
                _cloudTransferRecordDao = new CloudTransferRecordDao_Impl(this);
            }
            return _cloudTransferRecordDao;
        }
    }
}
