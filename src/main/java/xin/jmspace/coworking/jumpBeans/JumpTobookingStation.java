/*
 * Opens ShortRentDeskActivity with setLogin(true) set. No extras are added, and neither the URL
 * nor isLanlarex is read.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.buy.activity.ShortRentDeskActivity;

public class  JumpTobookingStation extends JumpLanlarexVo{

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex){
        setLogin(true);

        return new Intent(context, ShortRentDeskActivity.class);
    }
}
