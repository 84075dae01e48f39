/*
 * Calls showSkuPop on the hosting ShopDetailActivity, so the context must be that activity. It
 * returns an isEndJump intent instead of a screen.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.buy.activity.ShopDetailActivity;

/**
 * 产品详情选择规格
 */
public class JumpToproductSelectSpec extends JumpLanlarexVo {

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        ((ShopDetailActivity) context).showSkuPop();
        return new Intent().putExtra("isEndJump", true);
    }
}
