/*
 * Creates and maintains the SQLite schema for the cached user table "people": onCreate builds the
 * table from buildCreateTableSql, and onUpgrade drops the table and rebuilds it, so any version
 * change clears every cached row.
 */
package com.brarevio.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用户信息缓存db维护类
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    private Context context;

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // Opening the database right after super runs onCreate or onUpgrade inside the
        // constructor, before context is assigned; neither callback reads context.
        super(context, name, factory, version);
        // 构造时即打开可写数据库
        getWritableDatabase();
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(buildCreateTableSql().toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(new StringBuffer().append("drop table if exists ").append("people")
                .toString());
        onCreate(db);
    }

    private StringBuffer buildCreateTableSql() {
        StringBuffer sb = new StringBuffer();
        // By SQLite INTEGER affinity, a numeric string such as "42" put into userid is stored as
        // the integer 42.
        sb.append("create table ").append("people").append(" ( ").append("_id")
                .append("  integer primary key autoincrement, ").append("url").append("  TEXT, ")
                .append("userid").append("  INTEGER  DEFAULT 0 ,")
                .append("createTime").append("  REAL DEFAULT CURRENT_TIMESTAMP ,")
                .append("name").append("  TEXT  ) ");
        return sb;
    }
}
