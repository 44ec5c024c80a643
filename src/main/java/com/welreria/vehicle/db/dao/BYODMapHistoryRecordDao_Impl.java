/*
 * Implements the map history DAO on a RoomDatabase using prepared SQL. The constructor builds
 * three reusable statement holders: an upsert, a delete by record_id, and a delete by user_id.
 * Each write method runs one of these inside its own transaction. Each read method binds its
 * arguments into a pooled query and maps each cursor row onto a new record by column name. It then
 * closes the cursor and releases the query in a finally block, so nothing stays open after a call.
 */
package com.welreria.vehicle.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welreria.vehicle.db.entity.BYODMapHistoryRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BYODMapHistoryRecordDao_Impl implements BYODMapHistoryRecordDao {
  /**
   * All adapters, statements and transactions below run against this database.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the upsert SQL and its binder. save uses it.
   */
  private final EntityInsertionAdapter<BYODMapHistoryRecord> __insertionAdapterOfBYODMapHistoryRecord;

  /**
   * Deletes by record_id alone. delete uses it.
   */
  private final EntityDeletionOrUpdateAdapter<BYODMapHistoryRecord> __deletionAdapterOfBYODMapHistoryRecord;

  /**
   * Compiled user-wide delete. Each deleteAll call acquires it and releases it afterwards, so the
   * compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BYODMapHistoryRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBYODMapHistoryRecord = new EntityInsertionAdapter<BYODMapHistoryRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a record that was never saved gets a
        // database-chosen key. A nonzero id is bound as is, and OR REPLACE then overwrites any row
        // it conflicts with on a unique key.
        return "INSERT OR REPLACE INTO `byod_map_history_record_table` (`record_id`,`poi_name`,`poi_district`,`poi_id`,`poi_address`,`poi_lat`,`poi_lon`,`record_update_time`,`user_id`,`poi_type_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BYODMapHistoryRecord value) {
        // Bind positions 1 to 10 must follow the column order of the INSERT above. Reordering
        // either one without the other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDistrict());
        }
        if (value.getPoiId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPoiId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        // Latitude, longitude and update time are read as primitives and bound directly. These
        // three columns never receive NULL from this binder.
        stmt.bindDouble(6, value.getLat());
        stmt.bindDouble(7, value.getLon());
        stmt.bindLong(8, value.getLastUpdateTime());
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        if (value.getTypeCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTypeCode());
        }
      }
    };
    this.__deletionAdapterOfBYODMapHistoryRecord = new EntityDeletionOrUpdateAdapter<BYODMapHistoryRecord>(__db) {
      @Override
      public String createQuery() {
        // Only record_id is compared. The record's other fields do not affect which row is
        // removed.
        return "DELETE FROM `byod_map_history_record_table` WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BYODMapHistoryRecord value) {
        // A record whose fields differ from the stored row still deletes that row, as long as the
        // ids match.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM byod_map_history_record_table WHERE user_id=?";
        return _query;
      }
    };
  }

  @Override
  public void save(BYODMapHistoryRecord record) {
    // Room check that rejects this blocking call when the thread is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction lets the adapter's insert commit or roll back as a unit.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBYODMapHistoryRecord.insert(record);
      // Marking success before endTransaction makes it commit. If the insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BYODMapHistoryRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the record_id delete bound from this record, committed only if no exception occurs.
      __deletionAdapterOfBYODMapHistoryRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(String userId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be released in the finally below, or later
    // calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    // A null userId is bound as NULL. Since user_id = NULL is never true, nothing is deleted and 0
    // is returned.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which becomes this method's
      // result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, inside the finally block, so the statement goes back to its
      // holder even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BYODMapHistoryRecord> getRecordByPage(String userId, int pageIndex, int pageSize) {
    final String _sql = "SELECT * FROM byod_map_history_record_table WHERE user_id=? " +
            " ORDER BY record_update_time DESC LIMIT ? OFFSET ((? - 1) * ?)";
    // The count 4 must equal the placeholders: userId, then pageSize for LIMIT, then pageIndex and
    // pageSize again for the OFFSET expression.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // pageSize is bound twice because both LIMIT and the OFFSET product use it. For example,
    // pageIndex 3 and pageSize 20 give LIMIT 20 OFFSET 40, which returns rows 41 to 60.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageIndex);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. The cursor must be closed in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved once by name, not per row. getColumnIndexOrThrow throws if
      // the table lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_name");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_district");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_address");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_lon");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_update_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_type_code");
      // The list is pre-sized to the cursor's row count, so an empty page yields an empty list
      // rather than null.
      final List<BYODMapHistoryRecord> _result = new ArrayList<BYODMapHistoryRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BYODMapHistoryRecord _item;
        _item = new BYODMapHistoryRecord();
        final long _tmpId;
        // A NULL numeric column reads back as 0 from the cursor. A NULL text column reads back as
        // null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDistrict;
        _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
        _item.setDistrict(_tmpDistrict);
        final String _tmpPoiId;
        _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpTypeCode;
        _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
        _item.setTypeCode(_tmpTypeCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before returning the query to the pool. This runs on both normal return
      // and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BYODMapHistoryRecord> getRecordByPageAndPOIName(String userId, String poiName,
          int pageIndex, int pageSize) {
    final String _sql = "SELECT * FROM byod_map_history_record_table WHERE user_id=? AND poi_name=? ORDER BY record_update_time DESC LIMIT ? OFFSET ((? - 1) * ?)";
    // Five placeholders: userId, poiName, then pageSize, pageIndex and pageSize for the paging
    // clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // A null poiName is bound as NULL. poi_name = NULL matches no row, so the page comes back
    // empty.
    if (poiName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, poiName);
    }
    _argIndex = 3;
    // Paging follows the same 1-based rule as getRecordByPage, with pageSize bound at both
    // positions 3 and 5.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageIndex);
    _argIndex = 5;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_name");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_district");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_address");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_lon");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_update_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_type_code");
      final List<BYODMapHistoryRecord> _result = new ArrayList<BYODMapHistoryRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BYODMapHistoryRecord _item;
        _item = new BYODMapHistoryRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDistrict;
        _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
        _item.setDistrict(_tmpDistrict);
        final String _tmpPoiId;
        _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
        _item.setPoiId(_tmpPoiId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpTypeCode;
        _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
        _item.setTypeCode(_tmpTypeCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BYODMapHistoryRecord getRecordByPOINameAndId(String userId, String poiName, String poiId) {
    final String _sql = "SELECT * FROM byod_map_history_record_table WHERE user_id=? AND poi_name=? AND (poi_id IS NULL OR poi_id=?) LIMIT 1";
    // Three placeholders, all text, each bound as NULL when its argument is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (poiName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, poiName);
    }
    _argIndex = 3;
    // When poiId is null, the clause reduces to poi_id IS NULL, so only rows without a POI id can
    // match.
    if (poiId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, poiId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_name");
      final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_district");
      final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_address");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_lon");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_update_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_type_code");
      final BYODMapHistoryRecord _result;
      // LIMIT 1 keeps the result to at most one row. moveToFirst returns false when nothing
      // matched.
      if(_cursor.moveToFirst()) {
        _result = new BYODMapHistoryRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpDistrict;
        _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
        _result.setDistrict(_tmpDistrict);
        final String _tmpPoiId;
        _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
        _result.setPoiId(_tmpPoiId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _result.setLon(_tmpLon);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        _result.setLastUpdateTime(_tmpLastUpdateTime);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpTypeCode;
        _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
        _result.setTypeCode(_tmpTypeCode);
      } else {
        // With no matching row the method returns null, so callers must check for null before use.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool whether a record was found or not.
      _cursor.close();
      _statement.release();
    }
  }
}
