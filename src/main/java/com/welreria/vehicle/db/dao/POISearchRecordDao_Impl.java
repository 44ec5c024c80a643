/*
 * Maps POISearchRecord objects to and from poi_search_record_table through Room, implementing the
 * search-history interface. Saves replace any conflicting row. Clearing reuses one shared DELETE
 * statement. Reads sort the rows newest add_time first, take one page, and build each record
 * through its constructor. Every write runs in its own transaction, which commits only when the
 * statement completes without throwing.
 */
package com.welreria.vehicle.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welreria.vehicle.db.entity.POISearchRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class POISearchRecordDao_Impl implements POISearchRecordDao {
  private final RoomDatabase __db;

  // The insert names no id column, so whether REPLACE overwrites an older row depends on the
  // table's own keys.
  private final EntityInsertionAdapter<POISearchRecord> __insertionAdapterOfPOISearchRecord;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public POISearchRecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPOISearchRecord = new EntityInsertionAdapter<POISearchRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `poi_search_record_table` (`poi_name`,`poi_address`,`add_time`,`latitude`,`longitude`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final POISearchRecord value) {
        // Name and address bind as NULL when unset; add_time, latitude and longitude are always
        // bound as values.
        if (value.getPoiName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPoiName());
        }
        if (value.getPoiAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPoiAddress());
        }
        stmt.bindLong(3, value.getAddTime());
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM poi_search_record_table";
        return _query;
      }
    };
  }

  @Override
  public void save(final POISearchRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id is not returned to the caller.
      __insertionAdapterOfPOISearchRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted, which is 0 when the table is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<POISearchRecord> getRecord(final int page, final int pageSize) {
    // Each use of a named argument becomes its own placeholder, so pageSize is bound twice, at 1
    // for LIMIT and at 3 inside the offset, with page bound at 2. Page 2 with pageSize 10 runs
    // LIMIT 10 OFFSET 10, which returns rows 11 to 20 of the newest-first order.
    final String _sql = "SELECT * FROM poi_search_record_table ORDER BY add_time DESC LIMIT ? OFFSET ((? - 1) * ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPoiName = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_name");
      final int _cursorIndexOfPoiAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_address");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final List<POISearchRecord> _result = new ArrayList<POISearchRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final POISearchRecord _item;
        // Columns are read into locals first, because the record is built through its constructor
        // rather than through setters.
        final String _tmpPoiName;
        _tmpPoiName = _cursor.getString(_cursorIndexOfPoiName);
        final String _tmpPoiAddress;
        _tmpPoiAddress = _cursor.getString(_cursorIndexOfPoiAddress);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item = new POISearchRecord(_tmpPoiName,_tmpPoiAddress,_tmpAddTime,_tmpLatitude,_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even when reading a row fails.
      _cursor.close();
      _statement.release();
    }
  }
}
