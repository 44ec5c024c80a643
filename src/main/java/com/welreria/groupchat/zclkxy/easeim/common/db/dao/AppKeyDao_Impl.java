/*
 * Room's implementation of AppKeyDao. One insertion adapter built against the database runs an
 * INSERT OR REPLACE for each entity inside a single transaction.
 */
package com.welreria.groupchat.zclkxy.easeim.common.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welreria.groupchat.zclkxy.easeim.common.db.entity.AppKeyEntity;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppKeyDao_Impl implements AppKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAppKeyEntity;

  public AppKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppKeyEntity = new EntityInsertionAdapter<AppKeyEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_key`(`appKey`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppKeyEntity value) {
        // A null key is bound as SQL NULL, and the timestamp is bound as a double at position two.
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
        stmt.bindDouble(2, value.getTimestamp());
      }
    };
  }

  @Override
  public List<Long> insert(AppKeyEntity... keys) {
    // endTransaction commits only if setTransactionSuccessful was reached, so an exception during
    // any insert rolls back the whole batch. The returned list holds one row id per entity, in
    // order.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAppKeyEntity.insertAndReturnIdsList(keys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
