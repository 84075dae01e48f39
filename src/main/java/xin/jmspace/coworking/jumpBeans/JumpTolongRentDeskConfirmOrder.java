/*
 * Opens LongRentDeskOrderConfirmActivity with setLogin(true). The URL and isLanlarex are ignored,
 * so no order details travel as extras.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.buy.activity.LongRentDeskOrderConfirmActivity;

public class JumpTolongRentDeskConfirmOrder extends JumpLanlarexVo {

    @Override
    protected Intent jump(Context context,String url, boolean isLanlarex) {
        setLogin(true);
        return new Intent(context,LongRentDeskOrderConfirmActivity.class);
    }
}
