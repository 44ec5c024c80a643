/*
 * Opens a local SQLite database through SQLiteOpenHelper. When the database is first created, it
 * adds one user table, and the creating statement is sent through an instrumentation wrapper.
 */
package com.welreria.rmim.salecard.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * 创建数据库时，使用该类即可创建SQLiteOpenHelper的子类
 */

public class RMIMSQLiteOpenHelper extends SQLiteOpenHelper {
    /**
     * Schema version used by the two-argument constructor, which passes 1 through the int
     * constructor to SQLiteOpenHelper.
     */
    private static Integer Version = 1;

    public RMIMSQLiteOpenHelper(Context context, String name,
                                SQLiteDatabase.CursorFactory factory, int version) {
        //必须通过super调用父类的构造函数
        super(context, name, factory, version);
    }

    public RMIMSQLiteOpenHelper(Context context, String name, int version) {
        this(context, name, null, version);

    }

    public RMIMSQLiteOpenHelper(Context context, String name) {
        this(context, name, Version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database does not exist yet, so editing
        // this statement leaves an already created database as it is.
        String sql = "create table user(id int primary key,name varchar(200))";
        if (db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
