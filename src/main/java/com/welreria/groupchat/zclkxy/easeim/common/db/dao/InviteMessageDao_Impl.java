/*
 * Room's implementation of InviteMessageDao. loadAll runs the fixed query without arguments and
 * maps each cursor row to an InviteMessage through its setters. It then closes the cursor and
 * returns the pooled statement whether the load succeeds or throws.
 */
package com.welreria.groupchat.zclkxy.easeim.common.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.welreria.groupchat.zclkxy.easeim.common.db.entity.InviteMessage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InviteMessageDao_Impl implements InviteMessageDao {
  private final RoomDatabase __db;

  public InviteMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<InviteMessage> loadAll() {
    final String _sql = "select * from em_invite_message order by time desc";
    // The query takes zero bind arguments, and the statement comes from Room's pool and is
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws if the
      // table lacks a column, which stops the load before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfGroupInviter = _cursor.getColumnIndexOrThrow("groupInviter");
      final int _cursorIndexOfIsUnread = _cursor.getColumnIndexOrThrow("isUnread");
      // The list is sized to the row count so it need not grow.
      final List<InviteMessage> _result = new ArrayList<InviteMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InviteMessage _item;
        _item = new InviteMessage();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFrom(_cursor.getString(_cursorIndexOfFrom));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setReason(_cursor.getString(_cursorIndexOfReason));
        _item.setType(_cursor.getString(_cursorIndexOfType));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setGroupId(_cursor.getString(_cursorIndexOfGroupId));
        _item.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
        _item.setGroupInviter(_cursor.getString(_cursorIndexOfGroupInviter));
        // SQLite keeps isUnread as an integer. 0 becomes false and any other value becomes true,
        // so 1 and 2 both read as unread.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUnread);
        _item.setUnread(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed either way.
      _cursor.close();
      _statement.release();
    }
  }
}
