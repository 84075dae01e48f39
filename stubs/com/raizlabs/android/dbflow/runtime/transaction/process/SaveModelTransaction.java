// Stand-in for DBFlow (com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction).
// This is a stand-in: onExecute writes every model as a new row of its class's table, in one
// SQLite transaction, on the calling thread. The models carry no primary key here, so a model is
// always inserted, never updated.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.ModelTables;

import java.util.List;

public class SaveModelTransaction<T> {
    private final ProcessModelInfo<T> info;

    public SaveModelTransaction(ProcessModelInfo<T> info) {
        this.info = info;
    }

    /** Returns the saved models. */
    public List<T> onExecute() {
        SQLiteDatabase db = FlowManager.getWritableDatabase();
        db.beginTransaction();
        try {
            for (T model : info.models) {
                ModelTables.insert(db, model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return info.models;
    }
}
