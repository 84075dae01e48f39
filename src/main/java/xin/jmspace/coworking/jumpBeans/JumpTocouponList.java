/*
 * Opens CouponListActivity with setLogin(true). It first reads the URL's navigationType to set the
 * inherited isReplace flag.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanlarex.router.Router;

import java.util.HashMap;

import xin.jmspace.coworking.ui.personal.coupon.CouponListActivity;

public class JumpTocouponList extends JumpLanlarexVo {

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {

        setLogin(true);

        HashMap<String, String> params = Router.getInstance().parseParams(url);

        if (params != null) {
            if (params.containsKey("navigationType")) {
                // The value "replace" gives true, and any other or null value gives false. Without
                // the key, isReplace keeps its earlier value.
                isReplace = TextUtils.equals(params.get("navigationType"), "replace");
            }
        }

        return new Intent(context,CouponListActivity.class);
    }
}
