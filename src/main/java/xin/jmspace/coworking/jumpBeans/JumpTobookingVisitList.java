/*
 * Opens MyOrderActivity with setLogin(true) and the "item" extra set to 1.
 * JumpTobookingVisitorList opens the same screen with 0.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.personal.activity.MyOrderActivity;

public class JumpTobookingVisitList extends JumpLanlarexVo{

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {

        setLogin(true);

        Intent intent = new Intent(context,MyOrderActivity.class);
        intent.putExtra("item",1);
        return intent;
    }
}
