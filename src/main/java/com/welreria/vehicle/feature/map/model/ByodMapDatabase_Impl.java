/*
 * Opens the SQLite database behind ByodMapDatabase and supplies its one history table, change
 * tracking for that table, table clearing and the single DAO. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates or drops byod_map_history_record_table and writes the
 * identity hash, then hands the configuration to the factory Room supplies. onOpen stores the open
 * database and starts invalidation tracking before any registered callbacks run. The DAO is built
 * on first request and reused afterwards for this database instance.
 */
package com.welreria.vehicle.feature.map.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welreria.vehicle.db.dao.BYODMapHistoryRecordDao;
import com.welreria.vehicle.db.dao.BYODMapHistoryRecordDao_Impl;

/**
 * Room's implementation of ByodMapDatabase, in the form Room's compiler gives it (the build runs no
 * annotation processor): the schema of version 1 (the columns BYODMapHistoryRecordDao_Impl
 * reads and writes) and the DAO instance.
 */
public final class ByodMapDatabase_Impl extends ByodMapDatabase {

    /**
     * Schema version given to the delegate; RoomOpenHelper compares it with the version stored in
     * the database file when opening.
     */
    static final int VERSION = 1;

    /**
     * Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
     * both the current and the legacy hash to compare with the stored one on open.
     */
    static final String IDENTITY_HASH = "5d0c2b7e9a14f3c6b8e2d4a6c8e0f2a4";

    /**
     * volatile so the unlocked first check in historyRecordDao sees a fully built DAO that another
     * thread published.
     */
    private volatile BYODMapHistoryRecordDao _historyRecordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Apart from the key, only poi_lat, poi_lon and record_update_time are NOT NULL,
                // so every text field of a record may be stored as null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `byod_map_history_record_table` (`record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `poi_name` TEXT, `poi_district` TEXT, `poi_id` TEXT, `poi_address` TEXT, `poi_lat` REAL NOT NULL, `poi_lon` REAL NOT NULL, `record_update_time` INTEGER NOT NULL, `user_id` TEXT, `poi_type_code` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, so creating the tables again
                // overwrites the hash instead of adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data table is dropped; room_master_table stays and its row is
                // overwritten by the next createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `byod_map_history_record_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored before the tracker is set up and the callbacks run, so both work against
                // the database that has just opened.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Version 1 is the only schema; there is nothing to migrate from.
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name and the callback come from Room's configuration; the real SQLite helper is
        // made by whichever factory the builder set.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Registers the one table so that writes to it can be reported to observers through this
        // tracker.
        return new InvalidationTracker(this, "byod_map_history_record_table");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the DELETE and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `byod_map_history_record_table`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if the DELETE threw: the transaction is ended first, then the WAL is
            // checkpointed, and VACUUM, which SQLite refuses inside a transaction, runs only when
            // no outer transaction is still open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public BYODMapHistoryRecordDao historyRecordDao() {
        // Fast path without locking; the synchronized block repeats the null check, so two threads
        // racing here still end up sharing one DAO.
        if (_historyRecordDao != null) {
            return _historyRecordDao;
        }
        synchronized (this) {
            if (_historyRecordDao == null) {
                _historyRecordDao = new BYODMapHistoryRecordDao_Impl(this);
            }
            return _historyRecordDao;
        }
    }
}
