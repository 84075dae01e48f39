// Stand-in for DBFlow (com.raizlabs.android.dbflow.sql.builder.Condition): "column = value" in a
// WHERE clause; the value is passed to SQLite as a parameter. This is a stand-in, not the real
// library.
package com.raizlabs.android.dbflow.sql.builder;

public class Condition {
    private final String column;
    private Object value;

    private Condition(String column) {
        this.column = column;
    }

    public static Condition column(String columnName) {
        return new Condition(columnName);
    }

    public Condition eq(Object value) {
        this.value = value;
        return this;
    }

    public String columnName() {
        return column;
    }

    public Object value() {
        return value;
    }
}
