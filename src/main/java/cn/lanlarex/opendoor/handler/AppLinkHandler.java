package cn.lanlarex.opendoor.handler;

import android.text.TextUtils;

import cn.lanlarex.businessbase.base.BaseActivity;
import com.lanlarex.router.Router;

/**
 * A link in the app's own scheme (Router's base URL, e.g. jmspace://cn.lanlarex.www/<route>):
 * opens that route.
 */
public class AppLinkHandler extends QrHandler {

    public AppLinkHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public boolean handle(String code) {
        String prefix = Router.getInstance().getBaseUrl();
        if (code == null || TextUtils.isEmpty(prefix) || !code.startsWith(prefix)) {
            return false;
        }
        return Router.getInstance().open(activity, code.replace("://cn.lanlarex.www/", ""));
    }
}
