package cn.lanlarex.opendoor.handler;

import cn.lanlarex.businessbase.base.BaseActivity;
import com.lanlarex.router.Router;

/**
 * A web link (http or https): opened in the app's web screen.
 */
public class WebUrlHandler extends QrHandler {

    public WebUrlHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public boolean handle(String code) {
        if (!isWebUrl(code)) {
            return false;
        }
        Router.getInstance().open(activity, code);
        return true;
    }
}
