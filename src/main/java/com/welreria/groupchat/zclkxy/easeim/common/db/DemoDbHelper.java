/*
 * Keeps one process-wide helper that owns at most one open Room database, the one for the last
 * user passed to initDb. Switching users closes the old database before opening the new one.
 * closeDb also forgets the user, so getDatabase returns null until initDb runs again.
 */
package com.welreria.groupchat.zclkxy.easeim.common.db;

import android.content.Context;

import androidx.room.Room;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * Opens the group chat's database of the logged-in IM user (and closes it on logout).
 */
public class DemoDbHelper {
    private static DemoDbHelper instance;

    private final Context context;
    private String currentUser;
    private AppDatabase database;

    private DemoDbHelper(Context context) {
        // Holds the application context when one exists, so the singleton does not keep an
        // activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DemoDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DemoDbHelper(context);
        }
        return instance;
    }

    /** Opens the user's database, closing another user's. */
    public synchronized void initDb(String user) {
        // Returns early for a null user, or for the same user whose database is still open,
        // because && binds tighter than ||.
        if (user == null || user.equals(currentUser) && database != null) {
            return;
        }
        closeDb();
        currentUser = user;
        String name = EncryptUtils.encryptMD5ToString(user).toLowerCase() + "_demo.db";
        database = Room.databaseBuilder(context, AppDatabase.class, name)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public synchronized AppDatabase getDatabase() {
        return database;
    }

    public synchronized void closeDb() {
        if (database != null) {
            database.close();
            database = null;
        }
        currentUser = null;
    }
}
