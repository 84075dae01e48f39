package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.buy.activity.RefundListActivity;

public class JumpToRefundList extends JumpLanlarexVo{

    /**
     * Opens the refund list with setLogin(true) set; the URL and isLanlarex are not read.
     */
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {

        setLogin(true);

        return new Intent(context, RefundListActivity.class);
    }
}
