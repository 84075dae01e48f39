// Stand-in for DBFlow (com.raizlabs.android.dbflow.sql.language.Where): the conditions are joined
// with AND and their values passed to SQLite as parameters. This is a stand-in, not the real
// library.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.ModelTables;
import com.raizlabs.android.dbflow.sql.builder.Condition;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final List<Condition> conditions = new ArrayList<>();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(Condition condition) {
        conditions.add(condition);
        return this;
    }

    /** The matching rows; an empty list when there are none. */
    public List<T> queryList() {
        SQLiteDatabase db = FlowManager.getWritableDatabase();
        ModelTables.ensureTable(db, from.table);
        StringBuilder sql = new StringBuilder("SELECT * FROM `").append(ModelTables.tableName(from.table)).append('`');
        String[] args = new String[conditions.size()];
        for (int i = 0; i < conditions.size(); i++) {
            sql.append(i == 0 ? " WHERE `" : " AND `").append(conditions.get(i).columnName()).append("` = ?");
            args[i] = String.valueOf(conditions.get(i).value());
        }
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                result.add(ModelTables.read(cursor, from.table));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
