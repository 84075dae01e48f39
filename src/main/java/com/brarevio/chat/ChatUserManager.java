/*
 * Keeps a local cache of chat users in a PeopleRepository and feeds it to RongIM. A single
 * instance owns the repository and is created by init or by the first getInstance. The insert,
 * update, find and list calls pass straight through to the repository. saveUserInfo turns a UserVo
 * into a CachedUserInfo, upserts it by id, and refreshes RongIM's user cache with the same name
 * and portrait.
 */
package com.brarevio.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.chat.cache.CachedUserInfo;
import com.brarevio.chat.db.PeopleRepository;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class ChatUserManager {
    private PeopleRepository dbDao;
    private Context context;
    private SharedPreferences preferences;
    private static ChatUserManager instance;

    public static void init(Context context) {
        instance = getInstance(context);
    }

    /**
     * The first context wins; contexts passed on later calls are ignored.
     */
    public static ChatUserManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChatUserManager(context);
        }
        return instance;
    }

    private ChatUserManager() {

    }

    private ChatUserManager(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        dbDao = new PeopleRepository(context);
    }

    public void insertUser(CachedUserInfo userInfo) {
        dbDao.insert(userInfo);
    }

    public ArrayList<CachedUserInfo> getAllUsers() {
        return dbDao.queryAll();
    }

    /**
     * Returns whatever the repository finds for the id. Callers in this code treat null as meaning
     * no cached row exists.
     */
    public Integer findUserById(int userId) {
        return dbDao.queryUserId(userId);
    }

    public void updateUser(CachedUserInfo userInfo) {
        dbDao.update(userInfo);
    }

    public void saveUserInfo(UserVo userVo) {
        if (userVo == null) return;
        Integer id = findUserById(userVo.getId());
        CachedUserInfo u = new CachedUserInfo();
        u.userId = "" + userVo.getId();
        u.name = MentionSpanUtils.getDisplayName(userVo);
        if (MentionSpanUtils.getDisplayName(userVo) == null) {
            u.name = "示例用户";
        }
        // String concatenation turns a null URL into the text "null". The check below then
        // replaces that with the fixed image.
        u.portraitUri = "" + userVo.getHeadImageUrl();
        if (userVo.getHeadImageUrl() == null) {
            u.portraitUri = "http://www.51zxw.net/bbs/UploadFile/2013-4/201341122335711220.jpg";
        }
        if (id != null) {
            updateUser(u);
        } else {
            insertUser(u);
        }
        // Runs after the database write, so RongIM's cache shows the same values as the stored
        // row.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(u.userId, u.name, Uri.parse(u.portraitUri)));
    }

}
