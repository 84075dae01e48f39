// Stand-in for DBFlow (com.raizlabs.android.dbflow.config.FlowManager). This is a stand-in: it
// keeps the models in one SQLite database of the app ("dbflow.db"), one table per model class,
// made on first use from the class's public fields (see ModelTables).
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class FlowManager {
    private static Context context;
    private static SQLiteDatabase database;

    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
    }

    /** Opens the database on first use; init must have run. */
    public static synchronized SQLiteDatabase getWritableDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("dbflow.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
