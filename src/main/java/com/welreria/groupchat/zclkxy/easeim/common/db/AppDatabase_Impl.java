/*
 * Defines the Room database for four tables (em_users, em_invite_message, em_msg_type and app_key)
 * and hands out one DAO for each. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * drops and checks those tables. It then asks the configured factory for the SQLite helper that
 * Room opens the file through. Each SQL statement goes through NBSSQLiteInstrumentation.execSQL
 * when the handle is a framework SQLiteDatabase, and straight to execSQL otherwise. The DAO
 * getters share this object as their lock and build each DAO lazily, while clearAllTables empties
 * all four tables in one transaction and then compacts the file.
 */
package com.welreria.groupchat.zclkxy.easeim.common.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.welreria.groupchat.zclkxy.easeim.common.db.dao.AppKeyDao;
import com.welreria.groupchat.zclkxy.easeim.common.db.dao.AppKeyDao_Impl;
import com.welreria.groupchat.zclkxy.easeim.common.db.dao.EmUserDao;
import com.welreria.groupchat.zclkxy.easeim.common.db.dao.EmUserDao_Impl;
import com.welreria.groupchat.zclkxy.easeim.common.db.dao.InviteMessageDao;
import com.welreria.groupchat.zclkxy.easeim.common.db.dao.InviteMessageDao_Impl;
import com.welreria.groupchat.zclkxy.easeim.common.db.dao.MsgTypeManageDao;
import com.welreria.groupchat.zclkxy.easeim.common.db.dao.MsgTypeManageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Final subclass of AppDatabase; the four volatile fields below cache DAOs that are created on
 * first request and reused for the lifetime of this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until userDao() first runs; volatile so that a thread reading a non-null value outside
  // the lock also sees the fully built DAO.
  private volatile EmUserDao _emUserDao;

  private volatile InviteMessageDao _inviteMessageDao;

  private volatile MsgTypeManageDao _msgTypeManageDao;

  private volatile AppKeyDao _appKeyDao;

  // Room calls this while building the database; the returned helper runs no SQL yet, and the
  // delegate methods below run later, when the database is actually opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 16 is the schema version this delegate builds. The first string after the delegate must
    // equal the hash inserted into room_master_table in createAllTables. RoomOpenHelper also
    // accepts the second string when checking the hash stored in an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SQLiteDatabase is a final framework class unrelated to SupportSQLiteDatabase, so the
        // check and the cast go through Object. Both branches run the same statement, and the
        // instrumented branch runs only when the runtime handle is that framework class; this
        // pattern repeats for every statement in the file.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // IF NOT EXISTS lets this run on a file that already holds the table without failing;
          // username is both the primary key and, in the next statement, the column of a unique
          // index.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `em_users` (`ischeck` INTEGER NOT NULL, `username` TEXT NOT NULL, `nickname` TEXT, `initialLetter` TEXT, `avatar` TEXT, `contact` INTEGER NOT NULL, `modifyNicknameTimestamp` INTEGER NOT NULL, `modifyInitialLetterTimestamp` INTEGER NOT NULL, PRIMARY KEY(`username`))");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `em_users` (`ischeck` INTEGER NOT NULL, `username` TEXT NOT NULL, `nickname` TEXT, `initialLetter` TEXT, `avatar` TEXT, `contact` INTEGER NOT NULL, `modifyNicknameTimestamp` INTEGER NOT NULL, `modifyInitialLetterTimestamp` INTEGER NOT NULL, PRIMARY KEY(`username`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Unlike the table statements, the index statements have no IF NOT EXISTS, so running
          // createAllTables a second time on the same file would fail here.
          _db.execSQL("CREATE UNIQUE INDEX `index_em_users_username` ON `em_users` (`username`)");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE UNIQUE INDEX `index_em_users_username` ON `em_users` (`username`)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // The primary key is time, not id, so two invitations stored with the same time value
          // map to the same row.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `em_invite_message` (`id` INTEGER NOT NULL, `from` TEXT, `time` INTEGER NOT NULL, `reason` TEXT, `type` TEXT, `status` TEXT, `groupId` TEXT, `groupName` TEXT, `groupInviter` TEXT, `isUnread` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `em_invite_message` (`id` INTEGER NOT NULL, `from` TEXT, `time` INTEGER NOT NULL, `reason` TEXT, `type` TEXT, `status` TEXT, `groupId` TEXT, `groupName` TEXT, `groupInviter` TEXT, `isUnread` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `em_msg_type` (`id` INTEGER NOT NULL, `type` TEXT, `extField` TEXT, PRIMARY KEY(`id`))");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `em_msg_type` (`id` INTEGER NOT NULL, `type` TEXT, `extField` TEXT, PRIMARY KEY(`id`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // The unique index on type allows at most one em_msg_type row per non-null type text,
          // since SQLite allows repeated NULLs in a unique index.
          _db.execSQL("CREATE UNIQUE INDEX `index_em_msg_type_type` ON `em_msg_type` (`type`)");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE UNIQUE INDEX `index_em_msg_type_type` ON `em_msg_type` (`type`)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // timestamp is declared REAL, so it is stored and compared as a floating-point number,
          // unlike the INTEGER timestamps in em_users.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `app_key` (`appKey` TEXT NOT NULL, `timestamp` REAL NOT NULL, PRIMARY KEY(`appKey`))");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS `app_key` (`appKey` TEXT NOT NULL, `timestamp` REAL NOT NULL, PRIMARY KEY(`appKey`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // room_master_table holds the schema hash that RoomOpenHelper compares on later opens;
          // it is not in the invalidation tracker list or in dropAllTables.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // INSERT OR REPLACE keeps a single row with id 42 and overwrites its hash instead of
          // adding a second row.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2c1ab0e1f4445ac1eced86485ed944a3\")");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2c1ab0e1f4445ac1eced86485ed944a3\")");
        }
      }

      // Drops the four entity tables but leaves room_master_table in place; DROP ... IF EXISTS
      // makes each step a no-op when the table is already gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `em_users`");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `em_users`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `em_invite_message`");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `em_invite_message`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `em_msg_type`");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `em_msg_type`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `app_key`");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DROP TABLE IF EXISTS `app_key`");
        }
      }

      // Runs registered callbacks only after the tables exist; mCallbacks is null when none were
      // registered, hence the check.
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
        // mDatabase must be set and the invalidation tracker initialised before user callbacks
        // run, so that a callback's queries see a ready database and change tracking.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Compares the schema the entities expect with what TableInfo.read finds in the file, one
      // table at a time. It throws IllegalStateException on the first mismatch, so a bad migration
      // fails at open rather than on a later query.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEmUsers = new HashMap<String, TableInfo.Column>(8);
        // The last argument is the column's position in the primary key, with 0 meaning none; here
        // username has 1, making it the single-column key, and true means NOT NULL.
        _columnsEmUsers.put("ischeck", new TableInfo.Column("ischeck", "INTEGER", true, 0));
        _columnsEmUsers.put("username", new TableInfo.Column("username", "TEXT", true, 1));
        _columnsEmUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsEmUsers.put("initialLetter", new TableInfo.Column("initialLetter", "TEXT", false, 0));
        _columnsEmUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsEmUsers.put("contact", new TableInfo.Column("contact", "INTEGER", true, 0));
        _columnsEmUsers.put("modifyNicknameTimestamp", new TableInfo.Column("modifyNicknameTimestamp", "INTEGER", true, 0));
        _columnsEmUsers.put("modifyInitialLetterTimestamp", new TableInfo.Column("modifyInitialLetterTimestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmUsers = new HashSet<TableInfo.Index>(1);
        // The index's name, unique flag and column list must all match the index created in
        // createAllTables, or equals fails.
        _indicesEmUsers.add(new TableInfo.Index("index_em_users_username", true, Arrays.asList("username")));
        final TableInfo _infoEmUsers = new TableInfo("em_users", _columnsEmUsers, _foreignKeysEmUsers, _indicesEmUsers);
        final TableInfo _existingEmUsers = TableInfo.read(_db, "em_users");
        // TableInfo.equals compares the table's columns, foreign keys and indices. For example, a
        // migration that left nickname NOT NULL would differ in that column and throw, with both
        // table descriptions in the message.
        if (!_infoEmUsers.equals(_existingEmUsers)) {
          throw new IllegalStateException("Migration didn't properly handle em_users(com.welreria.groupchat.zclkxy.easeim.common.db.entity.EmUserEntity).\n"
                  + " Expected:\n" + _infoEmUsers + "\n"
                  + " Found:\n" + _existingEmUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsEmInviteMessage = new HashMap<String, TableInfo.Column>(10);
        _columnsEmInviteMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsEmInviteMessage.put("from", new TableInfo.Column("from", "TEXT", false, 0));
        // time has primary-key position 1 while id has 0, matching PRIMARY KEY(`time`) in the
        // create statement.
        _columnsEmInviteMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 1));
        _columnsEmInviteMessage.put("reason", new TableInfo.Column("reason", "TEXT", false, 0));
        _columnsEmInviteMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsEmInviteMessage.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsEmInviteMessage.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsEmInviteMessage.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsEmInviteMessage.put("groupInviter", new TableInfo.Column("groupInviter", "TEXT", false, 0));
        _columnsEmInviteMessage.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmInviteMessage = new HashSet<TableInfo.ForeignKey>(0);
        // The empty index set means em_invite_message is expected to have no indices besides its
        // primary key.
        final HashSet<TableInfo.Index> _indicesEmInviteMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmInviteMessage = new TableInfo("em_invite_message", _columnsEmInviteMessage, _foreignKeysEmInviteMessage, _indicesEmInviteMessage);
        final TableInfo _existingEmInviteMessage = TableInfo.read(_db, "em_invite_message");
        if (!_infoEmInviteMessage.equals(_existingEmInviteMessage)) {
          throw new IllegalStateException("Migration didn't properly handle em_invite_message(com.welreria.groupchat.zclkxy.easeim.common.db.entity.InviteMessage).\n"
                  + " Expected:\n" + _infoEmInviteMessage + "\n"
                  + " Found:\n" + _existingEmInviteMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsEmMsgType = new HashMap<String, TableInfo.Column>(3);
        _columnsEmMsgType.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEmMsgType.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsEmMsgType.put("extField", new TableInfo.Column("extField", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmMsgType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmMsgType = new HashSet<TableInfo.Index>(1);
        _indicesEmMsgType.add(new TableInfo.Index("index_em_msg_type_type", true, Arrays.asList("type")));
        final TableInfo _infoEmMsgType = new TableInfo("em_msg_type", _columnsEmMsgType, _foreignKeysEmMsgType, _indicesEmMsgType);
        final TableInfo _existingEmMsgType = TableInfo.read(_db, "em_msg_type");
        if (!_infoEmMsgType.equals(_existingEmMsgType)) {
          throw new IllegalStateException("Migration didn't properly handle em_msg_type(com.welreria.groupchat.zclkxy.easeim.common.db.entity.MsgTypeManageEntity).\n"
                  + " Expected:\n" + _infoEmMsgType + "\n"
                  + " Found:\n" + _existingEmMsgType);
        }
        // Capacity 2 matches the two columns; appKey is the sole key column, so each key string
        // can appear only once.
        final HashMap<String, TableInfo.Column> _columnsAppKey = new HashMap<String, TableInfo.Column>(2);
        _columnsAppKey.put("appKey", new TableInfo.Column("appKey", "TEXT", true, 1));
        _columnsAppKey.put("timestamp", new TableInfo.Column("timestamp", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppKey = new TableInfo("app_key", _columnsAppKey, _foreignKeysAppKey, _indicesAppKey);
        final TableInfo _existingAppKey = TableInfo.read(_db, "app_key");
        if (!_infoAppKey.equals(_existingAppKey)) {
          throw new IllegalStateException("Migration didn't properly handle app_key(com.welreria.groupchat.zclkxy.easeim.common.db.entity.AppKeyEntity).\n"
                  + " Expected:\n" + _infoAppKey + "\n"
                  + " Found:\n" + _existingAppKey);
        }
      }
    }, "2c1ab0e1f4445ac1eced86485ed944a3", "16274b4cec1bfeaf64d254ff7ad731a2");
    // The helper is built from Room's configuration: its context, the database name and the
    // callback above, which drives creation, schema checks and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory decides which SupportSQLiteOpenHelper implementation wraps the file;
    // this method only returns it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists exactly the four entity tables, so observers are notified only of writes to these;
    // room_master_table is left out.
    return new InvalidationTracker(this, "em_users","em_invite_message","em_msg_type","app_key");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below can
    // take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction: if one fails, setTransactionSuccessful is skipped
      // and endTransaction rolls all of them back.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `em_users`");
      } else {
        NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `em_users`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `em_invite_message`");
      } else {
        NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `em_invite_message`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `em_msg_type`");
      } else {
        NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `em_msg_type`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `app_key`");
      } else {
        NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "DELETE FROM `app_key`");
      }
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even after a failed delete, ending the transaction before the
      // checkpoint and VACUUM are attempted.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages into the main file; the returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when a caller already holds an outer
      // transaction the file is left uncompacted.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) _db), "VACUUM");
        }
      }
    }
  }

  // Double-checked locking: the unlocked read serves the common case, and the second null check
  // inside synchronized(this) stops two threads that both saw null from building two DAOs.
  @Override
  public EmUserDao userDao() {
    if (_emUserDao != null) {
      return _emUserDao;
    } else {
      // The lock is this database object, shared with the other three getters, so they can only
      // block each other while a first call is building a DAO.
      synchronized(this) {
        if(_emUserDao == null) {
          _emUserDao = new EmUserDao_Impl(this);
        }
        return _emUserDao;
      }
    }
  }

  // Uses the same lazy, once-only pattern as userDao, caching the result in _inviteMessageDao.
  @Override
  public InviteMessageDao inviteMessageDao() {
    if (_inviteMessageDao != null) {
      return _inviteMessageDao;
    } else {
      synchronized(this) {
        if(_inviteMessageDao == null) {
          _inviteMessageDao = new InviteMessageDao_Impl(this);
        }
        return _inviteMessageDao;
      }
    }
  }

  // Uses the same lazy, once-only pattern as userDao, caching the result in _msgTypeManageDao.
  @Override
  public MsgTypeManageDao msgTypeManageDao() {
    if (_msgTypeManageDao != null) {
      return _msgTypeManageDao;
    } else {
      synchronized(this) {
        if(_msgTypeManageDao == null) {
          _msgTypeManageDao = new MsgTypeManageDao_Impl(this);
        }
        return _msgTypeManageDao;
      }
    }
  }

  // Uses the same lazy, once-only pattern as userDao, caching the result in _appKeyDao.
  @Override
  public AppKeyDao appKeyDao() {
    if (_appKeyDao != null) {
      return _appKeyDao;
    } else {
      synchronized(this) {
        if(_appKeyDao == null) {
          _appKeyDao = new AppKeyDao_Impl(this);
        }
        return _appKeyDao;
      }
    }
  }
}
