/*
 * Maps between ScheduleDataEntity objects and rows of the ScheduleJourney table using one shared
 * RoomDatabase. Writes go through an insertion adapter, an update adapter keyed on _ID, or one of
 * five reusable SQL statements, and each write runs inside its own transaction that commits only
 * if the statement finishes without throwing. The integer modifyFlag column works as a per-row
 * marker: the statements set it to 1 or 2, and one read query selects only rows where it is still
 * 0. The three read methods fill entities the same way: they look up column indexes by name, build
 * each entity from _ID, uniqueId and modifyFlag, then copy the rest into public fields.
 */
package com.cyderen.sdk.lbs.journey.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method asserts first, then either runs in a begin/commit/end transaction block (writes) or
 * opens a cursor without an explicit transaction (reads). Pooled statements and queries are handed
 * back in finally blocks, so they are released even when SQLite throws.
 */
public final class ScheduleDao_Impl implements ScheduleDao {
  /**
   * Every adapter, shared statement and query in this class is bound to this database instance, so
   * all of their transactions go through it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the field-to-parameter binding for one entity; insert and insertAll
   * both use it.
   */
  private final EntityInsertionAdapter<ScheduleDataEntity> __insertionAdapterOfScheduleDataEntity;

  /**
   * Rewrites all sixteen columns of the row whose _ID matches the entity's _ID; only updateEvent
   * uses it.
   */
  private final EntityDeletionOrUpdateAdapter<ScheduleDataEntity> __updateAdapterOfScheduleDataEntity;

  /**
   * Each SharedSQLiteStatement below wraps one fixed SQL text. Because one compiled statement may
   * be reused across calls, every method that acquires one must release it when it is done.
   */
  private final SharedSQLiteStatement __preparedStmtOfModifiedEvent;

  private final SharedSQLiteStatement __preparedStmtOfModifiedEvent2;

  private final SharedSQLiteStatement __preparedStmtOfModifyAllEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  private final SharedSQLiteStatement __preparedStmtOfClearAllEvent;

  /**
   * The anonymous subclasses here only supply SQL text and binding logic; their statements are
   * acquired later by the methods below, so building the DAO does not itself run any SQL.
   */
  public ScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleDataEntity = new EntityInsertionAdapter<ScheduleDataEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _ID of 0 into NULL, so an entity whose get_ID() is 0 is inserted
        // with no explicit _ID (for example 0 becomes NULL, while 42 is stored as 42). OR ABORT
        // makes a constraint violation throw rather than replace the existing row.
        return "INSERT OR ABORT INTO `ScheduleJourney` (`scheduleId`,`scheduleName`,`scheduleAddr`,`addrLon`,`addrLat`,`poiID`,`startTime`,`endTime`,`scheduleType`,`dataSource`,`scheduleStatus`,`gmtCreate`,`gmtModified`,`_ID`,`uniqueId`,`modifyFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDataEntity value) {
        if (value.scheduleId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.scheduleId);
        }
        if (value.scheduleName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.scheduleName);
        }
        if (value.scheduleAddr == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.scheduleAddr);
        }
        if (value.addrLon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.addrLon);
        }
        if (value.addrLat == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.addrLat);
        }
        if (value.poiID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.poiID);
        }
        // startTime, scheduleType, scheduleStatus, gmtCreate and gmtModified are bound with no
        // null check, so they are read as primitive values here; endTime, bound just below, is
        // null-checked separately.
        stmt.bindLong(7, value.startTime);
        if (value.endTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.endTime);
        }
        stmt.bindLong(9, value.scheduleType);
        if (value.dataSource == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.dataSource);
        }
        stmt.bindLong(11, value.scheduleStatus);
        stmt.bindLong(12, value.gmtCreate);
        stmt.bindLong(13, value.gmtModified);
        // This binds the raw _ID value; any conversion of 0 to NULL happens in the SQL through
        // nullif and not here.
        stmt.bindLong(14, value.get_ID());
        if (value.getUniqueId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUniqueId());
        }
        stmt.bindLong(16, value.getModifyFlag());
      }
    };
    this.__updateAdapterOfScheduleDataEntity = new EntityDeletionOrUpdateAdapter<ScheduleDataEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes every column, _ID included, and the WHERE clause finds the row by
        // the same _ID. A row is therefore updated in place only if its _ID already exists; if it
        // does not, nothing changes and no row is added.
        return "UPDATE OR ABORT `ScheduleJourney` SET `scheduleId` = ?,`scheduleName` = ?,`scheduleAddr` = ?,`addrLon` = ?,`addrLat` = ?,`poiID` = ?,`startTime` = ?,`endTime` = ?,`scheduleType` = ?,`dataSource` = ?,`scheduleStatus` = ?,`gmtCreate` = ?,`gmtModified` = ?,`_ID` = ?,`uniqueId` = ?,`modifyFlag` = ? WHERE `_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDataEntity value) {
        if (value.scheduleId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.scheduleId);
        }
        if (value.scheduleName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.scheduleName);
        }
        if (value.scheduleAddr == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.scheduleAddr);
        }
        if (value.addrLon == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.addrLon);
        }
        if (value.addrLat == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.addrLat);
        }
        if (value.poiID == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.poiID);
        }
        stmt.bindLong(7, value.startTime);
        if (value.endTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.endTime);
        }
        stmt.bindLong(9, value.scheduleType);
        if (value.dataSource == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.dataSource);
        }
        stmt.bindLong(11, value.scheduleStatus);
        stmt.bindLong(12, value.gmtCreate);
        stmt.bindLong(13, value.gmtModified);
        stmt.bindLong(14, value.get_ID());
        if (value.getUniqueId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUniqueId());
        }
        stmt.bindLong(16, value.getModifyFlag());
        // Position 17 feeds the WHERE clause. It reuses get_ID(), so position 14 and position 17
        // always carry the same value for one call.
        stmt.bindLong(17, value.get_ID());
      }
    };
    this.__preparedStmtOfModifiedEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets modifyFlag to 1 for the one row found by its numeric _ID, whatever its earlier flag
        // value was.
        final String _query = "UPDATE ScheduleJourney SET modifyFlag= 1 WHERE _ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfModifiedEvent2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same update as the _ID variant, but it finds rows by uniqueId, so every row that shares
        // that uniqueId is set to 1.
        final String _query = "UPDATE ScheduleJourney SET modifyFlag= 1 WHERE uniqueId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfModifyAllEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at 0 move to 1; rows already at 1 or 2 keep their values. For example,
        // flags {0, 2, 0} become {1, 2, 1}.
        final String _query = "UPDATE ScheduleJourney SET modifyFlag= 1 where  modifyFlag =0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag to 2 and leaves the row in the table, so getAllScheduleEvent still returns
        // it while getAllUnModifyEvent does not.
        final String _query = "UPDATE ScheduleJourney SET modifyFlag= 2 where  uniqueId =?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row, whatever its modifyFlag value.
        final String _query = "DELETE From ScheduleJourney ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ScheduleDataEntity scheduleDataEn) {
    // This is Room's guard against these blocking calls being run inside a suspending transaction;
    // it throws before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row ID of the new row. An ABORT on a constraint violation throws here,
      // which skips setTransactionSuccessful.
      long _result = __insertionAdapterOfScheduleDataEntity.insertAndReturnId(scheduleDataEn);
      // The transaction is marked successful only after the insert returns. If anything throws
      // before this, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ScheduleDataEntity> scheduleDataEn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure on any element rolls back
      // every earlier element of the same call. An empty list commits without changing anything.
      __insertionAdapterOfScheduleDataEntity.insert(scheduleDataEn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateEvent(final ScheduleDataEntity scheduleDataEn) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed: 1 when a row with that _ID exists
      // and 0 when none does. The 0 is returned normally and no exception is thrown.
      _total +=__updateAdapterOfScheduleDataEntity.handle(scheduleDataEn);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int modifiedEvent(final long _id) {
    __db.assertNotSuspendingTransaction();
    // Acquiring marks the shared statement as in use. A second caller on another thread gets a
    // separate statement rather than one whose bindings are being changed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfModifiedEvent.acquire();
    int _argIndex = 1;
    // Parameters are bound before the transaction begins. Binding does not touch the database, so
    // the order does not affect the outcome.
    _stmt.bindLong(_argIndex, _id);
    __db.beginTransaction();
    try {
      // Returns how many rows changed: 1 if the _ID exists and 0 otherwise. The count includes a
      // row whose flag was already 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction so that it goes back to reuse only once the
      // write has been committed or rolled back.
      __preparedStmtOfModifiedEvent.release(_stmt);
    }
  }

  @Override
  public int modifiedEvent2(final String uniqueId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfModifiedEvent2.acquire();
    int _argIndex = 1;
    // A null uniqueId is bound as NULL. In SQL, "uniqueId = NULL" is never true, so the update
    // matches no rows and this method returns 0.
    if (uniqueId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueId);
    }
    __db.beginTransaction();
    try {
      // The count can be greater than 1 when several rows share the same uniqueId.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfModifiedEvent2.release(_stmt);
    }
  }

  @Override
  public int modifyAllEvent() {
    __db.assertNotSuspendingTransaction();
    // The statement has no parameters, so it runs as compiled without any binding step.
    final SupportSQLiteStatement _stmt = __preparedStmtOfModifyAllEvent.acquire();
    __db.beginTransaction();
    try {
      // Returns only the number of rows that were at 0 before the call. A second call right after
      // the first returns 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfModifyAllEvent.release(_stmt);
    }
  }

  @Override
  public int deleteEvent(final String uniqueId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
    int _argIndex = 1;
    // As with modifiedEvent2, a null uniqueId binds NULL, matches nothing, and returns 0.
    if (uniqueId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueId);
    }
    __db.beginTransaction();
    try {
      // Returns how many rows were set to flag 2. The rows stay in the table and keep all their
      // other columns.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEvent.release(_stmt);
    }
  }

  @Override
  public void clearAllEvent() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllEvent.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned, so callers cannot tell whether the table was
      // empty.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllEvent.release(_stmt);
    }
  }

  @Override
  public List<ScheduleDataEntity> getAllScheduleEvent() {
    // Rows come back in ascending startTime order. Rows with the same startTime have no defined
    // order among themselves.
    final String _sql = "select * from ScheduleJourney order by startTime";
    // The pooled query is acquired with zero bind arguments because the SQL has no placeholders;
    // it is handed back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs outside any explicit transaction. Passing false asks DBUtil not to copy the
    // cursor, so rows are read straight from the cursor that SQLite returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop. A missing column makes
      // getColumnIndexOrThrow throw here, before any entity is built.
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
      final int _cursorIndexOfScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleName");
      final int _cursorIndexOfScheduleAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleAddr");
      final int _cursorIndexOfAddrLon = CursorUtil.getColumnIndexOrThrow(_cursor, "addrLon");
      final int _cursorIndexOfAddrLat = CursorUtil.getColumnIndexOrThrow(_cursor, "addrLat");
      final int _cursorIndexOfPoiID = CursorUtil.getColumnIndexOrThrow(_cursor, "poiID");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfScheduleType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleType");
      final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSource");
      final int _cursorIndexOfScheduleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStatus");
      final int _cursorIndexOfGmtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtCreate");
      final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtModified");
      final int _cursorIndexOf_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "_ID");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfModifyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyFlag");
      // Capacity is set to the row count so the list does not grow while it is being filled. An
      // empty table gives an empty list, never null.
      final List<ScheduleDataEntity> _result = new ArrayList<ScheduleDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleDataEntity _item;
        final long __ID;
        __ID = _cursor.getLong(_cursorIndexOf_ID);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        final int _tmpModifyFlag;
        _tmpModifyFlag = _cursor.getInt(_cursorIndexOfModifyFlag);
        // _ID, uniqueId and modifyFlag go through the constructor; the other columns are assigned
        // to public fields after construction.
        _item = new ScheduleDataEntity(__ID,_tmpUniqueId,_tmpModifyFlag);
        final String _tmpScheduleId;
        // getString returns null for a NULL column, so text fields can stay null without an isNull
        // check.
        _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        _item.scheduleId = _tmpScheduleId;
        final String _tmpScheduleName;
        _tmpScheduleName = _cursor.getString(_cursorIndexOfScheduleName);
        _item.scheduleName = _tmpScheduleName;
        final String _tmpScheduleAddr;
        _tmpScheduleAddr = _cursor.getString(_cursorIndexOfScheduleAddr);
        _item.scheduleAddr = _tmpScheduleAddr;
        final Double _tmpAddrLon;
        // addrLon, addrLat and endTime are boxed types, so each one checks isNull first. This
        // keeps a NULL column as null instead of reading it through a primitive getter.
        if (_cursor.isNull(_cursorIndexOfAddrLon)) {
          _tmpAddrLon = null;
        } else {
          _tmpAddrLon = _cursor.getDouble(_cursorIndexOfAddrLon);
        }
        _item.addrLon = _tmpAddrLon;
        final Double _tmpAddrLat;
        if (_cursor.isNull(_cursorIndexOfAddrLat)) {
          _tmpAddrLat = null;
        } else {
          _tmpAddrLat = _cursor.getDouble(_cursorIndexOfAddrLat);
        }
        _item.addrLat = _tmpAddrLat;
        final String _tmpPoiID;
        _tmpPoiID = _cursor.getString(_cursorIndexOfPoiID);
        _item.poiID = _tmpPoiID;
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        // startTime is a primitive long and is read with no null check, which matches the insert,
        // where it is bound with no null branch.
        _item.startTime = _tmpStartTime;
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _item.endTime = _tmpEndTime;
        final int _tmpScheduleType;
        _tmpScheduleType = _cursor.getInt(_cursorIndexOfScheduleType);
        _item.scheduleType = _tmpScheduleType;
        final String _tmpDataSource;
        _tmpDataSource = _cursor.getString(_cursorIndexOfDataSource);
        _item.dataSource = _tmpDataSource;
        final int _tmpScheduleStatus;
        _tmpScheduleStatus = _cursor.getInt(_cursorIndexOfScheduleStatus);
        _item.scheduleStatus = _tmpScheduleStatus;
        final long _tmpGmtCreate;
        _tmpGmtCreate = _cursor.getLong(_cursorIndexOfGmtCreate);
        _item.gmtCreate = _tmpGmtCreate;
        final long _tmpGmtModified;
        _tmpGmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        _item.gmtModified = _tmpGmtModified;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is released even if mapping a row throws partway
      // through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScheduleDataEntity> getAllUnModifyEvent() {
    // Same mapping as getAllScheduleEvent, limited to rows whose flag is 0. Rows marked 1 by the
    // modify statements or 2 by deleteEvent are left out.
    final String _sql = "select * from ScheduleJourney where modifyFlag = 0 order by startTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
      final int _cursorIndexOfScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleName");
      final int _cursorIndexOfScheduleAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleAddr");
      final int _cursorIndexOfAddrLon = CursorUtil.getColumnIndexOrThrow(_cursor, "addrLon");
      final int _cursorIndexOfAddrLat = CursorUtil.getColumnIndexOrThrow(_cursor, "addrLat");
      final int _cursorIndexOfPoiID = CursorUtil.getColumnIndexOrThrow(_cursor, "poiID");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfScheduleType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleType");
      final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSource");
      final int _cursorIndexOfScheduleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStatus");
      final int _cursorIndexOfGmtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtCreate");
      final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtModified");
      final int _cursorIndexOf_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "_ID");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfModifyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyFlag");
      // Capacity comes from the filtered row count, so an empty result gives an empty list.
      final List<ScheduleDataEntity> _result = new ArrayList<ScheduleDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScheduleDataEntity _item;
        final long __ID;
        __ID = _cursor.getLong(_cursorIndexOf_ID);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        final int _tmpModifyFlag;
        _tmpModifyFlag = _cursor.getInt(_cursorIndexOfModifyFlag);
        _item = new ScheduleDataEntity(__ID,_tmpUniqueId,_tmpModifyFlag);
        final String _tmpScheduleId;
        _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        _item.scheduleId = _tmpScheduleId;
        final String _tmpScheduleName;
        _tmpScheduleName = _cursor.getString(_cursorIndexOfScheduleName);
        _item.scheduleName = _tmpScheduleName;
        final String _tmpScheduleAddr;
        _tmpScheduleAddr = _cursor.getString(_cursorIndexOfScheduleAddr);
        _item.scheduleAddr = _tmpScheduleAddr;
        final Double _tmpAddrLon;
        if (_cursor.isNull(_cursorIndexOfAddrLon)) {
          _tmpAddrLon = null;
        } else {
          _tmpAddrLon = _cursor.getDouble(_cursorIndexOfAddrLon);
        }
        _item.addrLon = _tmpAddrLon;
        final Double _tmpAddrLat;
        if (_cursor.isNull(_cursorIndexOfAddrLat)) {
          _tmpAddrLat = null;
        } else {
          _tmpAddrLat = _cursor.getDouble(_cursorIndexOfAddrLat);
        }
        _item.addrLat = _tmpAddrLat;
        final String _tmpPoiID;
        _tmpPoiID = _cursor.getString(_cursorIndexOfPoiID);
        _item.poiID = _tmpPoiID;
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.startTime = _tmpStartTime;
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _item.endTime = _tmpEndTime;
        final int _tmpScheduleType;
        _tmpScheduleType = _cursor.getInt(_cursorIndexOfScheduleType);
        _item.scheduleType = _tmpScheduleType;
        final String _tmpDataSource;
        _tmpDataSource = _cursor.getString(_cursorIndexOfDataSource);
        _item.dataSource = _tmpDataSource;
        final int _tmpScheduleStatus;
        _tmpScheduleStatus = _cursor.getInt(_cursorIndexOfScheduleStatus);
        _item.scheduleStatus = _tmpScheduleStatus;
        final long _tmpGmtCreate;
        _tmpGmtCreate = _cursor.getLong(_cursorIndexOfGmtCreate);
        _item.gmtCreate = _tmpGmtCreate;
        final long _tmpGmtModified;
        _tmpGmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        _item.gmtModified = _tmpGmtModified;
        _result.add(_item);
      }
      // The returned entities are separate objects built from the cursor; changing them has no
      // effect on the database until they are passed to updateEvent.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ScheduleDataEntity getEvent(final String uniqueId) {
    final String _sql = "select * from ScheduleJourney where uniqueId = ?";
    // The second argument reserves one bind slot for the uniqueId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uniqueId binds NULL, so no row matches and the method returns null.
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    __db.assertNotSuspendingTransaction();
    // Like the list queries, this read uses no explicit transaction and does not copy the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleId");
      final int _cursorIndexOfScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleName");
      final int _cursorIndexOfScheduleAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleAddr");
      final int _cursorIndexOfAddrLon = CursorUtil.getColumnIndexOrThrow(_cursor, "addrLon");
      final int _cursorIndexOfAddrLat = CursorUtil.getColumnIndexOrThrow(_cursor, "addrLat");
      final int _cursorIndexOfPoiID = CursorUtil.getColumnIndexOrThrow(_cursor, "poiID");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfScheduleType = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleType");
      final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSource");
      final int _cursorIndexOfScheduleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleStatus");
      final int _cursorIndexOfGmtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtCreate");
      final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtModified");
      final int _cursorIndexOf_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "_ID");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfModifyFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyFlag");
      final ScheduleDataEntity _result;
      // Only the first matching row is mapped. If several rows share the uniqueId, which one comes
      // first is not defined, because the SQL has no ORDER BY.
      if (_cursor.moveToFirst()) {
        final long __ID;
        __ID = _cursor.getLong(_cursorIndexOf_ID);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        final int _tmpModifyFlag;
        _tmpModifyFlag = _cursor.getInt(_cursorIndexOfModifyFlag);
        _result = new ScheduleDataEntity(__ID,_tmpUniqueId,_tmpModifyFlag);
        final String _tmpScheduleId;
        _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
        _result.scheduleId = _tmpScheduleId;
        final String _tmpScheduleName;
        _tmpScheduleName = _cursor.getString(_cursorIndexOfScheduleName);
        _result.scheduleName = _tmpScheduleName;
        final String _tmpScheduleAddr;
        _tmpScheduleAddr = _cursor.getString(_cursorIndexOfScheduleAddr);
        _result.scheduleAddr = _tmpScheduleAddr;
        final Double _tmpAddrLon;
        if (_cursor.isNull(_cursorIndexOfAddrLon)) {
          _tmpAddrLon = null;
        } else {
          _tmpAddrLon = _cursor.getDouble(_cursorIndexOfAddrLon);
        }
        _result.addrLon = _tmpAddrLon;
        final Double _tmpAddrLat;
        if (_cursor.isNull(_cursorIndexOfAddrLat)) {
          _tmpAddrLat = null;
        } else {
          _tmpAddrLat = _cursor.getDouble(_cursorIndexOfAddrLat);
        }
        _result.addrLat = _tmpAddrLat;
        final String _tmpPoiID;
        _tmpPoiID = _cursor.getString(_cursorIndexOfPoiID);
        _result.poiID = _tmpPoiID;
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.startTime = _tmpStartTime;
        final Long _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        }
        _result.endTime = _tmpEndTime;
        final int _tmpScheduleType;
        _tmpScheduleType = _cursor.getInt(_cursorIndexOfScheduleType);
        _result.scheduleType = _tmpScheduleType;
        final String _tmpDataSource;
        _tmpDataSource = _cursor.getString(_cursorIndexOfDataSource);
        _result.dataSource = _tmpDataSource;
        final int _tmpScheduleStatus;
        _tmpScheduleStatus = _cursor.getInt(_cursorIndexOfScheduleStatus);
        _result.scheduleStatus = _tmpScheduleStatus;
        final long _tmpGmtCreate;
        _tmpGmtCreate = _cursor.getLong(_cursorIndexOfGmtCreate);
        _result.gmtCreate = _tmpGmtCreate;
        final long _tmpGmtModified;
        _tmpGmtModified = _cursor.getLong(_cursorIndexOfGmtModified);
        _result.gmtModified = _tmpGmtModified;
      } else {
        // No matching row gives null rather than an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released on both the found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }
}
