/*
 * Reads and writes cached user records through the DbProvider content uri rather than the database
 * directly. insert and update map a CachedUserInfo onto the people columns. queryUserId checks
 * whether a user id already has a row, so a caller can choose between insert and update. queryAll
 * uses fromCursor to turn every row back into a CachedUserInfo, and each query closes its cursor
 * through closeCursor.
 */
package com.brarevio.chat.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.brarevio.chat.cache.CachedUserInfo;

import java.util.ArrayList;

/**
 * 用户信息缓存访问类
 */
public class PeopleRepository {

    private ContentResolver resolver = null;
    Context context = null;
    private String TAG = "ProviderInterface";

    public PeopleRepository(Context context) {
        this.context = context;
        // The resolver is taken once, and every call goes through the provider registered under
        // DbUris.getContentUri.
        resolver = this.context.getContentResolver();
    }

    /**
     * 插入一条用户信息
     */
    public void insert(CachedUserInfo bean) {
        ContentValues values = new ContentValues();
        values.put("name", bean.name);
        values.put("url", bean.portraitUri);
        values.put("createTime", bean.cachedAt);
        values.put("userid", bean.userId);
        resolver.insert(DbUris.getContentUri(context), values);
    }

    /**
     * 按用户id更新用户信息
     */
    public void update(CachedUserInfo bean) {
        ContentValues values = new ContentValues();
        values.put("name", bean.name);
        values.put("url", bean.portraitUri);
        values.put("createTime", bean.cachedAt);
        values.put("userid", bean.userId);
        // Every row whose userid equals bean.userId is rewritten; when no row matches, nothing
        // changes and no row is added, so new users go through insert.
        resolver.update(DbUris.getContentUri(context), values, "userid = ? ",
                new String[]{bean.userId});
    }

    /**
     * 查询用户id是否已缓存
     * @param id 用户id
     * @return 已缓存时返回该id，否则返回null
     */
    public Integer queryUserId(int id) {
        Cursor cursor = null;
        cursor = resolver.query(DbUris.getContentUri(context), new String[] { "userid" },
                "userid=?",
                new String[] {
                        String.valueOf(id)
                }, null);
        Integer userId = null;
        // moveToFirst is false when no row matched, which leaves userId null; with duplicate rows
        // only the first one is read.
        if (cursor.moveToFirst()) {
            userId = cursor.getInt(cursor.getColumnIndex("userid"));
        }
        closeCursor(cursor);
        return userId;
    }

    /**
     * 获取所有用户信息
     */
    public ArrayList<CachedUserInfo> queryAll() {
        Cursor cursor = null;
        ArrayList<CachedUserInfo> users = new ArrayList<>();
        try {
            // A null projection returns every column, which fromCursor needs. Any exception stops
            // the loop, and the rows read so far are still returned.
            cursor = resolver.query(DbUris.getContentUri(context), null, null, null, null);
            CachedUserInfo user;
            while (cursor.moveToNext()) {
                user = fromCursor(cursor);
                users.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return users;
    }

    private CachedUserInfo fromCursor(Cursor cursor) {
        CachedUserInfo user = new CachedUserInfo();
        // sortKey carries the autoincrement _id, so it grows with insertion order; userid is read
        // back as a string.
        user.sortKey = cursor.getInt(cursor.getColumnIndex("_id"));
        user.name = cursor.getString(cursor.getColumnIndex("name"));
        user.portraitUri = cursor.getString(cursor.getColumnIndex("url"));
        user.userId = cursor.getString(cursor.getColumnIndex("userid"));
        user.cachedAt = cursor.getLong(cursor.getColumnIndex("createTime"));
        return user;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
