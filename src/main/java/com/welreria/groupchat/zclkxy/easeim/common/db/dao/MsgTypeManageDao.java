package com.welreria.groupchat.zclkxy.easeim.common.db.dao;

import androidx.room.Dao;

/**
 * The em_msg_type table.
 */
@Dao
public interface MsgTypeManageDao {
}
