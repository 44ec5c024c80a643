/*
 * Maps CloudTransferRecord objects to and from rows of cloud_transfer_record_table through Room.
 * The insert adapter, the delete adapter and two shared UPDATE statements are built once in the
 * constructor and reused for the life of the object. Each write runs inside its own transaction,
 * which commits only if the statement finishes without throwing. Reads bind a user id into a
 * pooled query and copy every column of each matching row into a new record through its setters,
 * returning a new list. Rows are selected by record_type and by whether record_status is 4, and
 * two bulk updates change a user's status values without loading any rows.
 */
package com.welreria.vehicle.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welreria.vehicle.db.entity.CloudTransferRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CloudTransferRecordDao_Impl implements CloudTransferRecordDao {
  // Every statement below is compiled against and run on this one database handle.
  private final RoomDatabase __db;

  // Builds an INSERT OR REPLACE, so save both creates new records and overwrites the row that
  // already holds the same key.
  private final EntityInsertionAdapter<CloudTransferRecord> __insertionAdapterOfCloudTransferRecord;

  // Bound with the record id alone, so delete matches rows by key and ignores every other field of
  // the record passed in.
  private final EntityDeletionOrUpdateAdapter<CloudTransferRecord> __deletionAdapterOfCloudTransferRecord;

  // Shared compiled statements are handed out by acquire and must come back through release, which
  // is why each caller releases in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfResetAllRecordStatusPaused;

  private final SharedSQLiteStatement __preparedStmtOfResetAllUploadRecordStatusError;

  public CloudTransferRecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCloudTransferRecord = new EntityInsertionAdapter<CloudTransferRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif turns a record id of 0 into NULL, so a record that has not been stored yet is
        // inserted without a key value of 0 and is left for the table to assign one; any other id
        // replaces the row that already has it. The fourteen columns line up in order with bind
        // indexes 1 to 14 below.
        return "INSERT OR REPLACE INTO `cloud_transfer_record_table` (`record_id`,`record_type`,`file_total_size`,`file_current_size`,`record_status`,`file_extension`,`file_upload_local_path`,`file_upload_media_path`,`file_name`,`file_oss_key`,`user_id`,`error_desc`,`last_update_time`,`last_update_size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CloudTransferRecord value) {
        // Numeric fields are bound directly, while each string field is bound as NULL when unset,
        // because bindString does not accept a null value.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getRecordType());
        stmt.bindLong(3, value.getTotalSize());
        stmt.bindLong(4, value.getCurrentSize());
        stmt.bindLong(5, value.getRecordStatus());
        if (value.getExtension() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtension());
        }
        if (value.getUploadFileLocalPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUploadFileLocalPath());
        }
        if (value.getUploadFileMediaPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUploadFileMediaPath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileName());
        }
        if (value.getOssKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOssKey());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserId());
        }
        if (value.getErrorDesc() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getErrorDesc());
        }
        // last_update_time is the column getAllDownloadedRecord sorts on, newest first.
        stmt.bindLong(13, value.getLastUpdate());
        stmt.bindLong(14, value.getLastSize());
      }
    };
    this.__deletionAdapterOfCloudTransferRecord = new EntityDeletionOrUpdateAdapter<CloudTransferRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `cloud_transfer_record_table` WHERE `record_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CloudTransferRecord value) {
        stmt.bindLong(1, value.getRecordId());
      }
    };
    this.__preparedStmtOfResetAllRecordStatusPaused = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Moves each of the user's records from status 3 to status 2 and leaves rows in every
        // other status as they were.
        final String _query = "UPDATE cloud_transfer_record_table SET record_status=2 WHERE user_id=? AND record_status=3";
        return _query;
      }
    };
    this.__preparedStmtOfResetAllUploadRecordStatusError = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets status 1 and the error text on every type-2 record of the user not already in
        // status 1 and not in status 4.
        final String _query = "UPDATE cloud_transfer_record_table SET record_status=1, error_desc=? WHERE user_id=? AND record_type=2 AND record_status!=1 AND record_status!=4";
        return _query;
      }
    };
  }

  // Returns the row id SQLite reports for the written row, which is the newly assigned key when
  // the record id was 0. If the insert throws, setTransactionSuccessful is skipped and
  // endTransaction rolls the write back.
  @Override
  public long save(final CloudTransferRecord record) {
    // Room check that this blocking call is not made from inside a suspending transaction; the
    // same check opens every method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCloudTransferRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose record_id equals the record's id. If no row has that id, nothing
  // changes, and the count of deleted rows is not passed back to the caller.
  @Override
  public void delete(final CloudTransferRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCloudTransferRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetAllRecordStatusPaused(final String user_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllRecordStatusPaused.acquire();
    int _argIndex = 1;
    if (user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, user_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release runs in finally, so the shared statement is handed back even when the update
      // throws.
      __preparedStmtOfResetAllRecordStatusPaused.release(_stmt);
    }
  }

  @Override
  public void resetAllUploadRecordStatusError(final String user_id, final String error_desc) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllUploadRecordStatusError.acquire();
    int _argIndex = 1;
    if (error_desc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, error_desc);
    }
    _argIndex = 2;
    if (user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, user_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAllUploadRecordStatusError.release(_stmt);
    }
  }

  @Override
  public List<CloudTransferRecord> getAllUploadingRecord(final String user_id) {
    final String _sql = "SELECT * FROM cloud_transfer_record_table WHERE user_id=? AND record_type=2 AND record_status!=4";
    // Takes a pooled query object sized for one argument; it goes back to the pool through release
    // in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag tells DBUtil not to copy the cursor, so rows are read straight from the
    // database cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, so a schema change that drops one fails here instead of
      // reading a wrong field.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_total_size");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_current_size");
      final int _cursorIndexOfRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "record_status");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
      final int _cursorIndexOfUploadFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_local_path");
      final int _cursorIndexOfUploadFileMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_media_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfOssKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_oss_key");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfErrorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "error_desc");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfLastSize = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_size");
      // Sized to the row count, so the list does not grow while it is filled.
      final List<CloudTransferRecord> _result = new ArrayList<CloudTransferRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CloudTransferRecord _item;
        _item = new CloudTransferRecord();
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.setRecordId(_tmpRecordId);
        final int _tmpRecordType;
        _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
        _item.setRecordType(_tmpRecordType);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        _item.setCurrentSize(_tmpCurrentSize);
        final int _tmpRecordStatus;
        _tmpRecordStatus = _cursor.getInt(_cursorIndexOfRecordStatus);
        _item.setRecordStatus(_tmpRecordStatus);
        final String _tmpExtension;
        _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        _item.setExtension(_tmpExtension);
        final String _tmpUploadFileLocalPath;
        _tmpUploadFileLocalPath = _cursor.getString(_cursorIndexOfUploadFileLocalPath);
        _item.setUploadFileLocalPath(_tmpUploadFileLocalPath);
        final String _tmpUploadFileMediaPath;
        _tmpUploadFileMediaPath = _cursor.getString(_cursorIndexOfUploadFileMediaPath);
        _item.setUploadFileMediaPath(_tmpUploadFileMediaPath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpOssKey;
        _tmpOssKey = _cursor.getString(_cursorIndexOfOssKey);
        _item.setOssKey(_tmpOssKey);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpErrorDesc;
        _tmpErrorDesc = _cursor.getString(_cursorIndexOfErrorDesc);
        _item.setErrorDesc(_tmpErrorDesc);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _item.setLastUpdate(_tmpLastUpdate);
        final long _tmpLastSize;
        _tmpLastSize = _cursor.getLong(_cursorIndexOfLastSize);
        _item.setLastSize(_tmpLastSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CloudTransferRecord> getAllDownloadingRecord(final String user_id) {
    final String _sql = "SELECT * FROM cloud_transfer_record_table WHERE user_id=? AND record_type=1 AND record_status!=4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_total_size");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_current_size");
      final int _cursorIndexOfRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "record_status");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
      final int _cursorIndexOfUploadFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_local_path");
      final int _cursorIndexOfUploadFileMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_media_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfOssKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_oss_key");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfErrorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "error_desc");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfLastSize = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_size");
      final List<CloudTransferRecord> _result = new ArrayList<CloudTransferRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CloudTransferRecord _item;
        _item = new CloudTransferRecord();
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.setRecordId(_tmpRecordId);
        final int _tmpRecordType;
        _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
        _item.setRecordType(_tmpRecordType);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        _item.setCurrentSize(_tmpCurrentSize);
        final int _tmpRecordStatus;
        _tmpRecordStatus = _cursor.getInt(_cursorIndexOfRecordStatus);
        _item.setRecordStatus(_tmpRecordStatus);
        final String _tmpExtension;
        _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        _item.setExtension(_tmpExtension);
        final String _tmpUploadFileLocalPath;
        _tmpUploadFileLocalPath = _cursor.getString(_cursorIndexOfUploadFileLocalPath);
        _item.setUploadFileLocalPath(_tmpUploadFileLocalPath);
        final String _tmpUploadFileMediaPath;
        _tmpUploadFileMediaPath = _cursor.getString(_cursorIndexOfUploadFileMediaPath);
        _item.setUploadFileMediaPath(_tmpUploadFileMediaPath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpOssKey;
        _tmpOssKey = _cursor.getString(_cursorIndexOfOssKey);
        _item.setOssKey(_tmpOssKey);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpErrorDesc;
        _tmpErrorDesc = _cursor.getString(_cursorIndexOfErrorDesc);
        _item.setErrorDesc(_tmpErrorDesc);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _item.setLastUpdate(_tmpLastUpdate);
        final long _tmpLastSize;
        _tmpLastSize = _cursor.getLong(_cursorIndexOfLastSize);
        _item.setLastSize(_tmpLastSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CloudTransferRecord> getAllDownloadedRecord(final String user_id) {
    final String _sql = "SELECT * FROM cloud_transfer_record_table WHERE user_id=? AND record_type=1 AND record_status=4 ORDER BY last_update_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "record_type");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_total_size");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_current_size");
      final int _cursorIndexOfRecordStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "record_status");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
      final int _cursorIndexOfUploadFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_local_path");
      final int _cursorIndexOfUploadFileMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_media_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfOssKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_oss_key");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfErrorDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "error_desc");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _cursorIndexOfLastSize = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_size");
      final List<CloudTransferRecord> _result = new ArrayList<CloudTransferRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CloudTransferRecord _item;
        _item = new CloudTransferRecord();
        final long _tmpRecordId;
        _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        _item.setRecordId(_tmpRecordId);
        final int _tmpRecordType;
        _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
        _item.setRecordType(_tmpRecordType);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final long _tmpCurrentSize;
        _tmpCurrentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        _item.setCurrentSize(_tmpCurrentSize);
        final int _tmpRecordStatus;
        _tmpRecordStatus = _cursor.getInt(_cursorIndexOfRecordStatus);
        _item.setRecordStatus(_tmpRecordStatus);
        final String _tmpExtension;
        _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        _item.setExtension(_tmpExtension);
        final String _tmpUploadFileLocalPath;
        _tmpUploadFileLocalPath = _cursor.getString(_cursorIndexOfUploadFileLocalPath);
        _item.setUploadFileLocalPath(_tmpUploadFileLocalPath);
        final String _tmpUploadFileMediaPath;
        _tmpUploadFileMediaPath = _cursor.getString(_cursorIndexOfUploadFileMediaPath);
        _item.setUploadFileMediaPath(_tmpUploadFileMediaPath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpOssKey;
        _tmpOssKey = _cursor.getString(_cursorIndexOfOssKey);
        _item.setOssKey(_tmpOssKey);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpErrorDesc;
        _tmpErrorDesc = _cursor.getString(_cursorIndexOfErrorDesc);
        _item.setErrorDesc(_tmpErrorDesc);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _item.setLastUpdate(_tmpLastUpdate);
        final long _tmpLastSize;
        _tmpLastSize = _cursor.getLong(_cursorIndexOfLastSize);
        _item.setLastSize(_tmpLastSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
