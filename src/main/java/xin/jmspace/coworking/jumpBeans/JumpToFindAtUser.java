/*
 * Returns a plain intent for FindAtUserListActivity. It sets no login flag or request code and
 * ignores the URL.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.feed.activity.FindAtUserListActivity;

public class JumpToFindAtUser extends JumpLanlarexVo {

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        return new Intent(context, FindAtUserListActivity.class);
    }

}
