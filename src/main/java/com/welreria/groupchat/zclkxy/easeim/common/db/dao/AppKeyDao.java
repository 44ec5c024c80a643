/*
 * Writes app keys. REPLACE means saving a key that is already stored overwrites its row, so its
 * timestamp becomes the latest.
 */
package com.welreria.groupchat.zclkxy.easeim.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.welreria.groupchat.zclkxy.easeim.common.db.entity.AppKeyEntity;

import java.util.List;

/**
 * The app_key table.
 */
@Dao
public interface AppKeyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(AppKeyEntity... keys);
}
