/*
 * Exposes the people table through a ContentProvider so callers reach it via ContentResolver.
 * onCreate registers a single path, "item" under the authority from DbUris, as match code 1, and
 * opens the database through DbOpenHelper at schema version 11. Each CRUD method touches the table
 * only for that code. insert and update notify observers of the request uri after a row changes.
 */
package com.brarevio.chat.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * 用户信息缓存的 ContentProvider
 */
public class DbProvider extends ContentProvider {

    // 数据库db名
    private static final String DATABASE_NAME = "notice.db";
    // 数据库维护类
    private DbOpenHelper dbHelper;

    private UriMatcher uriMatcher;

    @Override
    public boolean onCreate() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(DbUris.getAuthority(getContext()), "item", 1);
        // Raising this version number makes DbOpenHelper.onUpgrade drop and recreate the table,
        // discarding its rows.
        dbHelper = new DbOpenHelper(getContext(), DATABASE_NAME, null, 11);
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // row stays 0 for an unmatched uri, so insert returns null instead of throwing as delete
        // and update do; insertOrThrow throws SQLException when the insert itself fails.
        long row = 0;
        if(uriMatcher.match(uri) == 1) {
            row = db.insertOrThrow("people", null, values);
        }
        //如果插入了数据
        if(row > 0) {
            // The returned uri is the DbUris content uri with the new row id appended, so row 7
            // gives that uri followed by /7.
            Uri insertUri = ContentUris.withAppendedId(DbUris.getContentUri(getContext()), row);
            // 通知监听该 uri 的观察者数据已变化
            getContext().getContentResolver().notifyChange(uri, null);
            return insertUri;
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count ;
        switch(uriMatcher.match(uri)) {
            case 1 :
                count = db.delete("people", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        switch(uriMatcher.match(uri)) {
            case 1 :
                return db.query("people", projection, selection, selectionArgs, null, null, sortOrder);
            default:
                // An unmatched uri yields a null cursor rather than an exception.
                return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch(uriMatcher.match(uri)) {
            case 1 :
                count = db.update("people", contentValues, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI" + uri);
        }
        // Observers hear of an update only when at least one row matched the selection.
        if(count > 0) getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
