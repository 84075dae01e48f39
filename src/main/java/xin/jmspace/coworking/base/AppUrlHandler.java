/*
 * Routes URLs to native screens before falling back to the base router handler. handleUrl tries
 * product-detail links first, then the home page and member-center links, and otherwise defers to
 * the superclass. handleWebUrl sends everything to openWebPage, which chooses between starting
 * BrowseActivity directly and the router's "webPage" route. The newTask flag is carried through
 * every path and adds FLAG_ACTIVITY_NEW_TASK, so callers without an Activity context can still
 * start screens.
 */
package xin.jmspace.coworking.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.webview.BrowseActivity;

import com.lanlarex.router.Router;
import com.lanlarex.router.UrlHandler;

import xin.jmspace.coworking.ui.buy.activity.ShopDetailActivity;
import xin.jmspace.coworking.ui.personal.activity.MemberCenterActivity;

public class AppUrlHandler extends UrlHandler {


    @Override
    public boolean handleUrl(Context context, String url, boolean newTask) {

        // Product links are checked first, so a URL that also matches a later pattern still opens
        // the shop detail screen.
        if(handleProductUrl(context, url, newTask)) {
            return true;
        }
        if (url.startsWith(ApiConfig.baseUrl + "views/index.jsp")) {
            Router.getInstance().open(context, (String) TextUtils.concat(Router.getInstance().getBaseUrl(), "homePage"), newTask, null, -1);
            return true;
        } else if (url.contains(ApiConfig.getUrl(ApiConfig.MEMBER_CENTER))) {
            Intent intent = new Intent(context, MemberCenterActivity.class);
            // The member-center URL is rebuilt from the config and given the app query parameters
            // instead of reusing the incoming url.
            intent.putExtra("url", ApiConfig.appendAppParams(ApiConfig.getUrl(ApiConfig.MEMBER_CENTER)));
            intent.putExtra("isShare", false);
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        return super.handleUrl(context, url, newTask);
    }

    @Override
    public boolean handleWebUrl(Context context, String url, boolean newTask) {
        return openWebPage(context, url, newTask);
    }

    private boolean handleProductUrl(Context context, String url, boolean newTask) {
        Intent intent= null;
        if(url.contains("/product/getProduct")) {
            intent = new Intent(context, ShopDetailActivity.class);
            intent.putExtra("url", url);
        }
        if(intent != null) {
            if (newTask) {
                // setFlags replaces any flags already set. In a new task, CLEAR_TOP also removes
                // the activities above an existing shop detail screen; otherwise SINGLE_TOP reuses
                // a shop detail screen already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 打开网页; newTask (a push, or any caller outside an Activity) starts it in a new task.
     */
    private boolean openWebPage(Context context, String url, boolean newTask) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        if (url.startsWith(ApiConfig.baseUrl) || url.contains(Router.getInstance().getBaseUrl())) {
            // From inside a browser page, a new BrowseActivity is started directly. Any other
            // context goes through the router's "webPage" route, with the url carried in the
            // extras intent.
            if (context instanceof BrowseActivity) {
                Intent intent = new Intent(context, BrowseActivity.class);
                intent.putExtra("url", url);
                if (newTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                Router.getInstance().open(context, Router.getInstance().getBaseUrl() + "webPage", newTask, intent, -1);
            }
        } else {
            Intent i = new Intent(context, BrowseActivity.class);
            i.putExtra("url", url);
            if (newTask) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);
        }
        // Reports the URL as handled for every host.
        return true;
    }
}
