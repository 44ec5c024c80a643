/*
 * Reads invitations, and loadAll returns every row with the newest time first.
 */
package com.welreria.groupchat.zclkxy.easeim.common.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.welreria.groupchat.zclkxy.easeim.common.db.entity.InviteMessage;

import java.util.List;

/**
 * The em_invite_message table.
 */
@Dao
public interface InviteMessageDao {

    /**
     * An empty table gives an empty list.
     */
    @Query("select * from em_invite_message order by time desc")
    List<InviteMessage> loadAll();
}
