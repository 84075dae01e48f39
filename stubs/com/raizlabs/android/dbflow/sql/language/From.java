// Stand-in for DBFlow (com.raizlabs.android.dbflow.sql.language.From). This is a stand-in, not the
// real library.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;

import java.util.List;

public class From<T> {
    final Class<T> table;

    From(Class<T> table) {
        this.table = table;
    }

    public Where<T> where(Condition... conditions) {
        Where<T> where = new Where<>(this);
        for (Condition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    /** Every row of the table. */
    public List<T> queryList() {
        return new Where<>(this).queryList();
    }
}
