/*
 * Builds the database layer for a single table, ScheduleJourney, on top of Room. Room calls
 * createOpenHelper, which wraps a RoomOpenHelper delegate that creates, drops, validates and opens
 * the schema. Each SQL statement goes through NBSSQLiteInstrumentation.execSQL when the handle is
 * a framework SQLiteDatabase and through the handle's own execSQL otherwise.
 * createInvalidationTracker watches that one table, clearAllTables empties it, and getScheduleDao
 * builds one DAO lazily and shares it with all callers.
 */
package com.cyderen.sdk.lbs.journey.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleDataBase_Impl extends ScheduleDataBase {
    // Volatile so that the unlocked first read in getScheduleDao sees a fully built instance once
    // another thread has assigned it inside the synchronized block.
    private volatile ScheduleDao _scheduleDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; a stored database at another version goes through migration before it
        // is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Runs on a fresh database and creates the table, its unique index and
            // room_master_table. The identity hash written last must equal the first hash passed
            // to RoomOpenHelper below, because that stored value is what later opens compare
            // against.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Widening to Object lets this instanceof test compile between the two unrelated
                // types. Both branches run the identical statement, and only the execution path
                // differs.
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // _ID is the autoincrement primary key. startTime, scheduleType,
                    // scheduleStatus, gmtCreate, gmtModified, uniqueId and modifyFlag are NOT
                    // NULL, and every other column accepts null. This layout must stay identical
                    // to the column map in validateMigration, or opening after a migration fails.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleJourney` (`scheduleId` TEXT, `scheduleName` TEXT, `scheduleAddr` TEXT, `addrLon` REAL, `addrLat` REAL, `poiID` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `scheduleType` INTEGER NOT NULL, `dataSource` TEXT, `scheduleStatus` INTEGER NOT NULL, `gmtCreate` INTEGER NOT NULL, `gmtModified` INTEGER NOT NULL, `_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `modifyFlag` INTEGER NOT NULL)");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `ScheduleJourney` (`scheduleId` TEXT, `scheduleName` TEXT, `scheduleAddr` TEXT, `addrLon` REAL, `addrLat` REAL, `poiID` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `scheduleType` INTEGER NOT NULL, `dataSource` TEXT, `scheduleStatus` INTEGER NOT NULL, `gmtCreate` INTEGER NOT NULL, `gmtModified` INTEGER NOT NULL, `_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uniqueId` TEXT NOT NULL, `modifyFlag` INTEGER NOT NULL)");
                }
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    // Makes uniqueId unique across rows, so inserting a second row with an
                    // existing uniqueId hits a constraint conflict, whatever the DAO's conflict
                    // handling does with it.
                    _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ScheduleJourney_uniqueId` ON `ScheduleJourney` (`uniqueId`)");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ScheduleJourney_uniqueId` ON `ScheduleJourney` (`uniqueId`)");
                }
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2fb6ecf6b21bd701071808c602915b96')");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2fb6ecf6b21bd701071808c602915b96')");
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("DROP TABLE IF EXISTS `ScheduleJourney`");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `ScheduleJourney`");
                }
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
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsScheduleJourney = new HashMap<String, TableInfo.Column>(16);
                _columnsScheduleJourney.put("scheduleId", new TableInfo.Column("scheduleId", "TEXT", false, 0));
                _columnsScheduleJourney.put("scheduleName", new TableInfo.Column("scheduleName", "TEXT", false, 0));
                _columnsScheduleJourney.put("scheduleAddr", new TableInfo.Column("scheduleAddr", "TEXT", false, 0));
                _columnsScheduleJourney.put("addrLon", new TableInfo.Column("addrLon", "REAL", false, 0));
                _columnsScheduleJourney.put("addrLat", new TableInfo.Column("addrLat", "REAL", false, 0));
                _columnsScheduleJourney.put("poiID", new TableInfo.Column("poiID", "TEXT", false, 0));
                _columnsScheduleJourney.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
                _columnsScheduleJourney.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0));
                _columnsScheduleJourney.put("scheduleType", new TableInfo.Column("scheduleType", "INTEGER", true, 0));
                _columnsScheduleJourney.put("dataSource", new TableInfo.Column("dataSource", "TEXT", false, 0));
                _columnsScheduleJourney.put("scheduleStatus", new TableInfo.Column("scheduleStatus", "INTEGER", true, 0));
                _columnsScheduleJourney.put("gmtCreate", new TableInfo.Column("gmtCreate", "INTEGER", true, 0));
                _columnsScheduleJourney.put("gmtModified", new TableInfo.Column("gmtModified", "INTEGER", true, 0));
                _columnsScheduleJourney.put("_ID", new TableInfo.Column("_ID", "INTEGER", true, 1));
                _columnsScheduleJourney.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0));
                _columnsScheduleJourney.put("modifyFlag", new TableInfo.Column("modifyFlag", "INTEGER", true, 0));
                // No foreign keys are expected, and exactly one index is: the unique index on
                // uniqueId.
                final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleJourney = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScheduleJourney = new HashSet<TableInfo.Index>(1);
                _indicesScheduleJourney.add(new TableInfo.Index("index_ScheduleJourney_uniqueId", true, Arrays.asList("uniqueId")));
                final TableInfo _infoScheduleJourney = new TableInfo("ScheduleJourney", _columnsScheduleJourney, _foreignKeysScheduleJourney, _indicesScheduleJourney);
                final TableInfo _existingScheduleJourney = TableInfo.read(_db, "ScheduleJourney");
                // A mismatch throws with both layouts in the message, so Room refuses to open the
                // database.
                if (!_infoScheduleJourney.equals(_existingScheduleJourney)) {
                    throw new IllegalStateException("Migration didn't properly handle ScheduleJourney(com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity).\n"
                            + " Expected:\n" + _infoScheduleJourney + "\n"
                            + " Found:\n" + _existingScheduleJourney);
                }
            }
        }, "2fb6ecf6b21bd701071808c602915b96", "e4e905dc2323711499dcf6f543a08b8b");
        // The file name comes from the Room configuration, and the factory from that same
        // configuration decides which helper implementation actually opens it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ScheduleJourney");
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            if (!((Object) _db instanceof SQLiteDatabase)) {
                _db.execSQL("DELETE FROM `ScheduleJourney`");
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `ScheduleJourney`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Forces a full WAL checkpoint so the deleted pages are written back to the main file
            // before VACUUM. The returned cursor is closed at once because only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // inTransaction stays true when this call sits inside an outer transaction. VACUUM
            // cannot run inside a transaction, so in that case it is skipped.
            if (!_db.inTransaction()) {
                if (!((Object) _db instanceof SQLiteDatabase)) {
                    _db.execSQL("VACUUM");
                } else {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
                }
            }
        }
    }

    @Override
    public final ScheduleDao getScheduleDao() {
        if (_scheduleDao != null) {
            return _scheduleDao;
        } else {
            synchronized(this) {
                if(_scheduleDao == null) {
                    _scheduleDao = new ScheduleDao_Impl(this);
                }
                return _scheduleDao;
            }
        }
    }
}
