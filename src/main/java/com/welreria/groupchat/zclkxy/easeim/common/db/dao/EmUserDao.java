/*
 * Reads and writes em_users through Room. Several queries come in two forms: a LiveData form that
 * re-emits when the table changes, and a plain list form that runs at once on the calling thread.
 */
package com.welreria.groupchat.zclkxy.easeim.common.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.hyphenate.easeui.domain.EaseUser;
import com.welreria.groupchat.zclkxy.easeim.common.db.entity.EmUserEntity;

import java.util.List;

/**
 * The em_users table: friends (contact 0) and black-listed users (contact 1).
 */
@Dao
public interface EmUserDao {

    /**
     * A user whose username is already stored overwrites that row, including its contact value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(EmUserEntity... emUsers);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<EmUserEntity> emUsers);

    @Query("delete from em_users")
    int clearUsers();

    /**
     * Removes only black-listed rows, so friends stay.
     */
    @Query("delete from em_users where contact = 1")
    int clearBlackUsers();

    @Query("delete from em_users where username = :username")
    int deleteUser(String username);

    @Query("select * from em_users where username = :username")
    LiveData<List<EaseUser>> loadUserById(String username);

    @Query("select * from em_users where contact = 0")
    LiveData<List<EaseUser>> loadUsers();

    @Query("select * from em_users where contact = 0")
    List<EaseUser> loadContacts();

    @Query("select * from em_users where contact = 1")
    LiveData<List<EaseUser>> loadBlackUsers();

    @Query("select * from em_users where contact = 1")
    List<EaseUser> loadBlackEaseUsers();

    /**
     * Returns the names of all rows, friends and black-listed alike.
     */
    @Query("select username from em_users")
    List<String> loadAllUsers();

    @Query("select * from em_users")
    List<EaseUser> loadAllEaseUsers();
}
