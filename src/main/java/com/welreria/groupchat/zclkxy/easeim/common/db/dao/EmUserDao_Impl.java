/*
 * Implements the user-table data access on a Room database, mapping between the em_users table and
 * the entity and EaseUser types. Writes (inserts and the three deletes) each run inside their own
 * database transaction, so a failure before the commit call leaves the table unchanged. Reads come
 * in two forms: plain methods that query the calling thread's database connection and return a
 * list at once, and LiveData methods whose query re-runs on the database's query executor whenever
 * the invalidation tracker reports a change to em_users. The constructor builds the reusable
 * insert and delete statements once, and every method shares them and the single database
 * reference.
 */
package com.welreria.groupchat.zclkxy.easeim.common.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welreria.groupchat.zclkxy.easeim.common.db.entity.EmUserEntity;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmUserDao_Impl implements EmUserDao {
  // Every statement, query and transaction goes through this one database object; the reusable
  // statements below are bound to it in the constructor.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by both insert overloads.
  private final EntityInsertionAdapter __insertionAdapterOfEmUserEntity;

  // Each SharedSQLiteStatement field holds one compiled delete, handed out by acquire and returned
  // by release, so callers must release it after use for later calls to reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClearUsers;

  private final SharedSQLiteStatement __preparedStmtOfClearBlackUsers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public EmUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the query text with a bind method; positions 1 to 8 in bind must follow
    // the column order written in the INSERT, so adding or moving a column means editing both
    // together.
    this.__insertionAdapterOfEmUserEntity = new EntityInsertionAdapter<EmUserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a unique or primary key
        // replace it instead of failing, so inserting the same user twice updates the stored row
        // rather than throwing.
        return "INSERT OR REPLACE INTO `em_users`(`ischeck`,`username`,`nickname`,`initialLetter`,`avatar`,`contact`,`modifyNicknameTimestamp`,`modifyInitialLetterTimestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmUserEntity value) {
        // The boolean is stored as an integer: true binds 1, false binds 0, matching how the
        // readers below turn it back with != 0.
        stmt.bindLong(1, value.ischeck ? 1L : 0L);
        // Each nullable string is bound with bindNull when absent, since binding a null through
        // bindString is not allowed; the four text columns all follow this same pattern.
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        if (value.getInitialLetter() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInitialLetter());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        // The contact value is stored as given; the queries below treat 0 and 1 as the two groups
        // they filter on.
        stmt.bindLong(6, value.getContact());
        stmt.bindLong(7, value.getModifyNicknameTimestamp());
        stmt.bindLong(8, value.getModifyInitialLetterTimestamp());
      }
    };
    this.__preparedStmtOfClearUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row with no filter, and the statement takes no arguments.
        final String _query = "delete from em_users";
        return _query;
      }
    };
    this.__preparedStmtOfClearBlackUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose contact column equals 1 are removed, the same group that loadBlackUsers
        // and loadBlackEaseUsers read.
        final String _query = "delete from em_users where contact = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled with the username inside deleteUser before each
        // execution.
        final String _query = "delete from em_users where username = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insert(EmUserEntity... emUsers) {
    // The whole batch runs in one transaction, so if any row fails to insert the earlier rows of
    // the same call are rolled back too.
    __db.beginTransaction();
    try {
      // Returns one row ID per entity, in the order the entities were passed.
      List<Long> _result = __insertionAdapterOfEmUserEntity.insertAndReturnIdsList(emUsers);
      // Marks the transaction for commit; without this call endTransaction would roll the inserts
      // back even though no exception occurred.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and exception, committing only if setTransactionSuccessful was
      // reached.
      __db.endTransaction();
    }
  }

  // Same transaction and insert path as the varargs overload, taking a List instead of an array.
  @Override
  public List<Long> insert(List<EmUserEntity> emUsers) {
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfEmUserEntity.insertAndReturnIdsList(emUsers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearUsers() {
    // The statement is acquired before the transaction opens and released only after it ends, so
    // it stays reserved for this call throughout.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUsers.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, for example 5 when the table held
      // five users, and 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the shared statement is returned even when the
      // delete throws.
      __preparedStmtOfClearUsers.release(_stmt);
    }
  }

  // Follows the same acquire, transaction, release order as clearUsers, returning how many contact
  // = 1 rows were deleted.
  @Override
  public int clearBlackUsers() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBlackUsers.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearBlackUsers.release(_stmt);
    }
  }

  @Override
  public int deleteUser(String username) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    __db.beginTransaction();
    try {
      // Room binds parameters from index 1, matching the single placeholder in the delete query.
      int _argIndex = 1;
      // A null username binds SQL NULL, and since username = NULL never matches in SQL, the call
      // deletes nothing and returns 0.
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public LiveData<List<EaseUser>> loadUserById(String username) {
    final String _sql = "select * from em_users where username = ?";
    // The second argument is the count of placeholders; the statement is kept for the LiveData's
    // whole life rather than released here, because compute runs the same query again after each
    // invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      // As with deleteUser, a null username binds NULL, which matches no row, so the LiveData then
      // emits an empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // ComputableLiveData runs compute on the query executor, off the main thread, and hands the
    // result to observers through getLiveData.
    return new ComputableLiveData<List<EaseUser>>(__db.getQueryExecutor()) {
      // The strong reference kept here is what holds the observer alive; the tracker stores it
      // only weakly, so it lasts as long as this LiveData source does.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<EaseUser> compute() {
        // The observer is registered lazily, on the first compute only, so repeated recomputes do
        // not add duplicate observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("em_users") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to em_users, including those made by this class's insert and delete
              // methods, marks the data stale and makes compute run again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs through the database so Room applies its own connection handling; the
        // cursor is closed in finally after the list is built.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
          // raises IllegalArgumentException if a column is missing from the result.
          final int _cursorIndexOfIscheck = _cursor.getColumnIndexOrThrow("ischeck");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfInitialLetter = _cursor.getColumnIndexOrThrow("initialLetter");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfContact = _cursor.getColumnIndexOrThrow("contact");
          final int _cursorIndexOfModifyNicknameTimestamp = _cursor.getColumnIndexOrThrow("modifyNicknameTimestamp");
          final int _cursorIndexOfModifyInitialLetterTimestamp = _cursor.getColumnIndexOrThrow("modifyInitialLetterTimestamp");
          // The list is pre-sized to the cursor's row count; zero rows gives an empty list, never
          // null.
          final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
          // Each row becomes a new EaseUser with its fields copied one by one through setters.
          while(_cursor.moveToNext()) {
            final EaseUser _item;
            _item = new EaseUser();
            final int _tmpIschecked;
            _tmpIschecked = _cursor.getInt(_cursorIndexOfIscheck);
            // Any nonzero stored value reads as true, so a stored 1 gives true and 0 gives false,
            // reversing the encoding used in bind.
            _item.ischeck = _tmpIschecked != 0;
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpInitialLetter;
            _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
            _item.setInitialLetter(_tmpInitialLetter);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final int _tmpContact;
            _tmpContact = _cursor.getInt(_cursorIndexOfContact);
            _item.setContact(_tmpContact);
            final long _tmpModifyNicknameTimestamp;
            _tmpModifyNicknameTimestamp = _cursor.getLong(_cursorIndexOfModifyNicknameTimestamp);
            _item.setModifyNicknameTimestamp(_tmpModifyNicknameTimestamp);
            final long _tmpModifyInitialLetterTimestamp;
            _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
            _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
            _result.add(_item);
          }
          // The list returned here is what the LiveData emits for this round of computation.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query statement is released only when this object is finalized, since every
        // recompute reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<EaseUser>> loadUsers() {
    // Selects rows whose contact column is 0, the complement of the black-user queries, and
    // returns them as observable data.
    final String _sql = "select * from em_users where contact = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Uses the same observer registration, cursor mapping and finalize release as loadUserById,
    // with no bound arguments.
    return new ComputableLiveData<List<EaseUser>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<EaseUser> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("em_users") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIscheck = _cursor.getColumnIndexOrThrow("ischeck");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfInitialLetter = _cursor.getColumnIndexOrThrow("initialLetter");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfContact = _cursor.getColumnIndexOrThrow("contact");
          final int _cursorIndexOfModifyNicknameTimestamp = _cursor.getColumnIndexOrThrow("modifyNicknameTimestamp");
          final int _cursorIndexOfModifyInitialLetterTimestamp = _cursor.getColumnIndexOrThrow("modifyInitialLetterTimestamp");
          final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EaseUser _item;
            _item = new EaseUser();
            final int _tmpIschecked;
            _tmpIschecked = _cursor.getInt(_cursorIndexOfIscheck);
            _item.ischeck = _tmpIschecked != 0;
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpInitialLetter;
            _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
            _item.setInitialLetter(_tmpInitialLetter);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final int _tmpContact;
            _tmpContact = _cursor.getInt(_cursorIndexOfContact);
            _item.setContact(_tmpContact);
            final long _tmpModifyNicknameTimestamp;
            _tmpModifyNicknameTimestamp = _cursor.getLong(_cursorIndexOfModifyNicknameTimestamp);
            _item.setModifyNicknameTimestamp(_tmpModifyNicknameTimestamp);
            final long _tmpModifyInitialLetterTimestamp;
            _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
            _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<EaseUser> loadContacts() {
    // Runs the same contact = 0 query as loadUsers, but once and synchronously on the calling
    // thread, with no change tracking.
    final String _sql = "select * from em_users where contact = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the caller's thread, so calling this from the main thread blocks it until
    // the read completes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIscheck = _cursor.getColumnIndexOrThrow("ischeck");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfInitialLetter = _cursor.getColumnIndexOrThrow("initialLetter");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfContact = _cursor.getColumnIndexOrThrow("contact");
      final int _cursorIndexOfModifyNicknameTimestamp = _cursor.getColumnIndexOrThrow("modifyNicknameTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = _cursor.getColumnIndexOrThrow("modifyInitialLetterTimestamp");
      // Rows map to EaseUser exactly as in the LiveData readers, reading the boolean as nonzero
      // and copying the other columns through setters.
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EaseUser _item;
        _item = new EaseUser();
        final int _tmpIschecked;
        _tmpIschecked = _cursor.getInt(_cursorIndexOfIscheck);
        _item.ischeck = _tmpIschecked != 0;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpInitialLetter;
        _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
        _item.setInitialLetter(_tmpInitialLetter);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpContact;
        _tmpContact = _cursor.getInt(_cursorIndexOfContact);
        _item.setContact(_tmpContact);
        final long _tmpModifyNicknameTimestamp;
        _tmpModifyNicknameTimestamp = _cursor.getLong(_cursorIndexOfModifyNicknameTimestamp);
        _item.setModifyNicknameTimestamp(_tmpModifyNicknameTimestamp);
        final long _tmpModifyInitialLetterTimestamp;
        _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
        _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the statement is released right after the cursor closes, since the query is run only
      // once.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<EaseUser>> loadBlackUsers() {
    // Selects the contact = 1 rows, the same set that clearBlackUsers deletes.
    final String _sql = "select * from em_users where contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on the query executor whenever em_users changes, using the same lazy weak observer
    // as the other LiveData readers.
    return new ComputableLiveData<List<EaseUser>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<EaseUser> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("em_users") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIscheck = _cursor.getColumnIndexOrThrow("ischeck");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfInitialLetter = _cursor.getColumnIndexOrThrow("initialLetter");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfContact = _cursor.getColumnIndexOrThrow("contact");
          final int _cursorIndexOfModifyNicknameTimestamp = _cursor.getColumnIndexOrThrow("modifyNicknameTimestamp");
          final int _cursorIndexOfModifyInitialLetterTimestamp = _cursor.getColumnIndexOrThrow("modifyInitialLetterTimestamp");
          final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EaseUser _item;
            _item = new EaseUser();
            final int _tmpIschecked;
            _tmpIschecked = _cursor.getInt(_cursorIndexOfIscheck);
            _item.ischeck = _tmpIschecked != 0;
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpInitialLetter;
            _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
            _item.setInitialLetter(_tmpInitialLetter);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final int _tmpContact;
            _tmpContact = _cursor.getInt(_cursorIndexOfContact);
            _item.setContact(_tmpContact);
            final long _tmpModifyNicknameTimestamp;
            _tmpModifyNicknameTimestamp = _cursor.getLong(_cursorIndexOfModifyNicknameTimestamp);
            _item.setModifyNicknameTimestamp(_tmpModifyNicknameTimestamp);
            final long _tmpModifyInitialLetterTimestamp;
            _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
            _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<EaseUser> loadBlackEaseUsers() {
    // A one-shot synchronous read of the contact = 1 rows, returning the same mapping as
    // loadBlackUsers without change tracking.
    final String _sql = "select * from em_users where contact = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIscheck = _cursor.getColumnIndexOrThrow("ischeck");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfInitialLetter = _cursor.getColumnIndexOrThrow("initialLetter");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfContact = _cursor.getColumnIndexOrThrow("contact");
      final int _cursorIndexOfModifyNicknameTimestamp = _cursor.getColumnIndexOrThrow("modifyNicknameTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = _cursor.getColumnIndexOrThrow("modifyInitialLetterTimestamp");
      // Sized to the row count; with no contact = 1 rows the result is an empty list.
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EaseUser _item;
        _item = new EaseUser();
        final int _tmpIschecked;
        _tmpIschecked = _cursor.getInt(_cursorIndexOfIscheck);
        _item.ischeck = _tmpIschecked != 0;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpInitialLetter;
        _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
        _item.setInitialLetter(_tmpInitialLetter);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpContact;
        _tmpContact = _cursor.getInt(_cursorIndexOfContact);
        _item.setContact(_tmpContact);
        final long _tmpModifyNicknameTimestamp;
        _tmpModifyNicknameTimestamp = _cursor.getLong(_cursorIndexOfModifyNicknameTimestamp);
        _item.setModifyNicknameTimestamp(_tmpModifyNicknameTimestamp);
        final long _tmpModifyInitialLetterTimestamp;
        _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
        _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so the statement is returned even if mapping a row throws.
      _statement.release();
    }
  }

  @Override
  public List<String> loadAllUsers() {
    // Only the username column is selected, so each row yields a single string and no other
    // columns are read.
    final String _sql = "select username from em_users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is safe without a lookup by name because the query selects exactly one column.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor close and statement release both run in finally, whether or not the loop completes.
      _statement.release();
    }
  }

  @Override
  public List<EaseUser> loadAllEaseUsers() {
    // Reads every row regardless of the contact value, so the result is the union of the contact =
    // 0 and contact = 1 sets plus any other values.
    final String _sql = "select * from em_users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIscheck = _cursor.getColumnIndexOrThrow("ischeck");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfInitialLetter = _cursor.getColumnIndexOrThrow("initialLetter");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfContact = _cursor.getColumnIndexOrThrow("contact");
      final int _cursorIndexOfModifyNicknameTimestamp = _cursor.getColumnIndexOrThrow("modifyNicknameTimestamp");
      final int _cursorIndexOfModifyInitialLetterTimestamp = _cursor.getColumnIndexOrThrow("modifyInitialLetterTimestamp");
      // Each row is mapped into a new EaseUser by the same column-by-column copy used in the other
      // readers.
      final List<EaseUser> _result = new ArrayList<EaseUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EaseUser _item;
        _item = new EaseUser();
        final int _tmpIschecked;
        _tmpIschecked = _cursor.getInt(_cursorIndexOfIscheck);
        _item.ischeck = _tmpIschecked != 0;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpInitialLetter;
        _tmpInitialLetter = _cursor.getString(_cursorIndexOfInitialLetter);
        _item.setInitialLetter(_tmpInitialLetter);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpContact;
        _tmpContact = _cursor.getInt(_cursorIndexOfContact);
        _item.setContact(_tmpContact);
        final long _tmpModifyNicknameTimestamp;
        _tmpModifyNicknameTimestamp = _cursor.getLong(_cursorIndexOfModifyNicknameTimestamp);
        _item.setModifyNicknameTimestamp(_tmpModifyNicknameTimestamp);
        final long _tmpModifyInitialLetterTimestamp;
        _tmpModifyInitialLetterTimestamp = _cursor.getLong(_cursorIndexOfModifyInitialLetterTimestamp);
        _item.setModifyInitialLetterTimestamp(_tmpModifyInitialLetterTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // As in the other one-shot readers, the statement is released once here after the cursor
      // closes.
      _statement.release();
    }
  }
}
