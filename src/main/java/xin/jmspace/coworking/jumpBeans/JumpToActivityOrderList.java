package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.activitys.order.ActivitesOrderListActivity;

/**
 * Opens the activity order list with setLogin(true) set; the URL and isLanlarex are not read.
 */
public class JumpToActivityOrderList extends JumpLanlarexVo{

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        setLogin(true);

        return new Intent(context,ActivitesOrderListActivity.class);
    }
}
