// Part of the DBFlow stand-in (the real library generates an adapter for each model instead). Maps
// a model class to a table named after the class, with one column per public, non-static field of
// type String, boolean, a number type or their boxed forms.
package com.raizlabs.android.dbflow.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModelTables {
    private static final Set<Class<?>> created = new HashSet<>();

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** Creates the model's table if it does not exist yet. */
    public static synchronized void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        if (created.contains(modelClass)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `")
                .append(tableName(modelClass)).append("` (");
        // The columns are every public, non-static, non-transient field of a supported type, and
        // no primary key is declared; DBFlow instead maps only fields annotated @Column or
        // @PrimaryKey.
        List<Field> fields = columns(modelClass);
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('`').append(fields.get(i).getName()).append("` ").append(sqlType(fields.get(i).getType()));
        }
        db.execSQL(sql.append(')').toString());
        created.add(modelClass);
    }

    public static void insert(SQLiteDatabase db, Object model) {
        ensureTable(db, model.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                String name = f.getName();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(name, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        db.insertOrThrow(tableName(model.getClass()), null, values);
    }

    /** Makes one model from the cursor's current row (the class needs a public no-arg constructor). */
    public static <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            T model = modelClass.newInstance();
            for (Field f : columns(modelClass)) {
                int index = cursor.getColumnIndex(f.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(model, cursor.getString(index));
                } else if (t == int.class || t == Integer.class) {
                    f.set(model, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    f.set(model, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    f.set(model, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(model, (byte) cursor.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(model, cursor.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(model, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    f.set(model, cursor.getDouble(index));
                }
            }
            return model;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Field> columns(Class<?> modelClass) {
        List<Field> result = new ArrayList<>();
        for (Field f : modelClass.getFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && sqlType(f.getType()) != null) {
                result.add(f);
            }
        }
        return result;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }
}
