/*
 * Opens MyOrderActivity with setLogin(true) and "item" set to 0. JumpTobookingVisitList passes 1
 * to the same screen.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.personal.activity.MyOrderActivity;

public class JumpTobookingVisitorList extends JumpLanlarexVo{

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {

        setLogin(true);

        Intent intent = new Intent(context,MyOrderActivity.class);
        intent.putExtra("item",0);
        return intent;
    }
}
