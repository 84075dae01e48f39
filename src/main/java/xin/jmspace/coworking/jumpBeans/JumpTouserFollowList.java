/*
 * Returns a plain intent for FollowListActivity. No login flag, request code or extras are set,
 * and the URL is ignored.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.personal.activity.FollowListActivity;

public class JumpTouserFollowList extends JumpLanlarexVo {

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        return new Intent(context, FollowListActivity.class);
    }

}
