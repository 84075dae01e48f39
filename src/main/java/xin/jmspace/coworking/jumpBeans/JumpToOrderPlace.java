/*
 * Opens PlaceOrderActivity with setLogin(true) set. The URL and isLanlarex are not read, so every
 * call yields the same intent.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.personal.activity.PlaceOrderActivity;

public class JumpToOrderPlace extends JumpLanlarexVo{

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {

        setLogin(true);

        return new Intent(context, PlaceOrderActivity.class);
    }
}
