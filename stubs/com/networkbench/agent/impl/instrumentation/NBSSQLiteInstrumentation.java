// Stand-in for the Tingyun APM SDK (not served): pass-through to the real SQLiteDatabase call.
package com.networkbench.agent.impl.instrumentation;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class NBSSQLiteInstrumentation {

    public static void execSQL(SQLiteDatabase database, String sql) throws SQLException {
        database.execSQL(sql);
    }
}
