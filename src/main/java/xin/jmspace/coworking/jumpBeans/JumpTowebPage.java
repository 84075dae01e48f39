/*
 * Opens a web page route. The wrapped url parameter is first offered to the router, and
 * WebActivity is launched only if no route takes it, with login required when that inner url has
 * isNeedLogin=1.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanlarex.router.Router;

import java.util.HashMap;

import xin.jmspace.coworking.ui.utility.WebActivity;

public class JumpTowebPage extends JumpLanlarexVo {

    boolean excuted = false;

    @Override
    protected Intent jump(Context context, String url, boolean redirect) {
        String innerUrl = Router.getInstance().parseParams(url).get("url");
        HashMap<String, String> params = Router.getInstance().parseParams(innerUrl);
        if (params != null && params.containsKey("isNeedLogin")) {
            setLogin(TextUtils.equals(params.get("isNeedLogin"), "1"));
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("isPush", redirect);
        return intent;
    }

    @Override
    public boolean startActiviy(Context context, String url, boolean redirect) {
        HashMap<String, String> params = Router.getInstance().parseParams(url);
        // excuted keeps the router's answer; true means the inner url was handled and the web page
        // is skipped.
        excuted = Router.getInstance().open(context, params.get("url"), redirect, null,0);
        if (excuted)
            return true;
        return super.startActiviy(context, url, redirect);
    }

}
