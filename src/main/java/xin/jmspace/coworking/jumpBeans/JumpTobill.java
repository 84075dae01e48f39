/*
 * Returns an intent for MyBillActivity without setLogin or a request code. The URL and isLanlarex
 * are ignored.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.personal.activity.MyBillActivity;

/**
 * 跳转到账单列表
 */
public class JumpTobill extends JumpLanlarexVo{
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {

        return new Intent(context,MyBillActivity.class);


    }
}
