/*
 * Opens PlaceOrderActivity with setLogin(true), the same intent JumpToOrderPlace builds. The URL
 * and isLanlarex are not read.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.personal.activity.PlaceOrderActivity;

public class JumpTomyBookings extends JumpLanlarexVo {

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        setLogin(true);

        return new Intent(context, PlaceOrderActivity.class);
    }
}
