// Stand-in for DBFlow (com.raizlabs.android.dbflow.sql.language.Select): SELECT * FROM a model's
// table. This is a stand-in, not the real library.
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table);
    }
}
