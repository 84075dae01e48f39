/*
 * Turns a routed url into an Android screen launch. A subclass's jump builds the Intent, then
 * startActiviy reads the url's query parameters, applies replace and redirect handling, and
 * launches the Intent directly, for a result, or only after login through a BaseActivity. The
 * login, replace and request-code settings live in fields, so values set by jump or a setter carry
 * into the launch that follows and persist across later calls on the same object.
 */
package xin.jmspace.coworking.jumpBeans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoginResultListener;

import com.lanlarex.router.Router;
import com.lanlarex.router.jump.JumpVo;

import java.util.HashMap;

public abstract class JumpLanlarexVo extends JumpVo {
    private boolean isLogin = false;
    boolean isReplace = false;
    private static final String isEndJump = "isEndJump";
    private Integer requestCode = null;

    @Override
    public boolean isReplace() {
        return isReplace;
    }

    @Override
    public void setReplace(boolean replace) {
        isReplace = replace;
    }

    @Override
    public boolean startActiviy(Context context, String url, boolean redirect) {
        Intent intent = jump(context, url, redirect);
        final HashMap<String, String> params = Router.getInstance().parseParams(url);
        initIntent(context, url, intent, params);

        if (intent != null) {

            // An intent carrying the isEndJump extra counts as handled, so nothing is started and
            // true is returned.
            if (intent.hasExtra(isEndJump)) {
                return true;
            }
            // isReplace changes only when the url names navigationType: replace sets it true, any
            // other value sets it false, and without the parameter the earlier value stays.
            if (params != null && params.containsKey("navigationType")) {
                isReplace = TextUtils.equals(params.get("navigationType"), "replace");
                intent.putExtra("redirect", isReplace);
            }

            if (redirect) {
                // setFlags overwrites any flags the Intent already had rather than adding to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // A login-gated launch needs a BaseActivity to wait on; from any other context the
            // intent starts at once, even when login is required.
            if (isLogin() && context instanceof BaseActivity) {
                startNewBaseActivity(context, intent);
            } else if (context instanceof Activity) {
                if (requestCode == null) {
                    context.startActivity(intent);
                } else {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
                if (isReplace)
                    ((Activity) context).finish();
            } else {
                // A non-Activity context can neither return a result nor be finished, so
                // requestCode and isReplace have no effect here.
                context.startActivity(intent);
            }
            return true;
        }
        return false;
    }

    private void startNewBaseActivity(Context context, Intent finalIntent) {
        ((BaseActivity) context).runWhenLoggedIn(new LoginResultListener() {
            @Override
            public void onLoggedIn() {
                // requestCode and isReplace are read when the login callback fires, not when it
                // was registered.
                if (requestCode == null) {
                    context.startActivity(finalIntent);
                } else {
                    ((BaseActivity) context).startActivityForResult(finalIntent, requestCode);
                }
                if (isReplace)
                    ((BaseActivity) context).finish();
            }
        });

    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    @Override
    public void setLogin(boolean login) {
        isLogin = login;
    }

    @Override
    public Integer getRequestCode() {
        return requestCode;
    }

    @Override
    public void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    protected abstract Intent jump(Context context, String url, boolean redirect);
}
