/*
 * Returns a plain intent for FeedDetailActivity. No login flag, request code or extras are set,
 * and the URL is ignored.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.feed.activity.FeedDetailActivity;

public class JumpTofeedDetails extends JumpLanlarexVo{
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        return new Intent(context, FeedDetailActivity.class);
    }
}
