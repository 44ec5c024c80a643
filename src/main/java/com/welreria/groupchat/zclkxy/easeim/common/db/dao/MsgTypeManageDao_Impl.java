/*
 * Room's implementation of MsgTypeManageDao. The interface declares no queries, so this class only
 * keeps the database.
 */
package com.welreria.groupchat.zclkxy.easeim.common.db.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgTypeManageDao_Impl implements MsgTypeManageDao {
  private final RoomDatabase __db;

  public MsgTypeManageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
