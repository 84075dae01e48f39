/*
 * Plain-browser version of the web screen. It loads the route's url unchanged, without app
 * parameters, and shows the header close button. It turns off pull-to-refresh on each resume. When
 * sharing on KitKat and later, it first asks the page for its title through JavaScript, then opens
 * the mediaShare route. On older devices it shares with whatever shareTitle already holds.
 * shareToMedia reads shareUrl and shareThumbnail, which the base class fills from the intent url
 * and from shareWebPage.
 */
package cn.lanlarex.businessbase.webview;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import com.google.gson.Gson;
import com.lanlarex.router.Router;

/**
 * 浏览器
 */
public class BrowseActivity extends WebBaseActivity {

    @Override
    public void setUpViews() {
        // super runs first because it creates shareButton in initShareButton; the background is
        // changed only after that.
        super.setUpViews();
        findViewById(R.id.head_view_close).setVisibility(View.VISIBLE);
        shareButton.setBackgroundResource(R.drawable.browse_menu);
    }

    @Override
    protected void readIntentUrl() {
        if (getIntent() != null && getIntent().hasExtra("url")) {
            // Both fields get the raw extra, so the fragment loads the url exactly as given,
            // whereas the base readIntentUrl passes it through appendAppParams.
            processedUrl = getIntent().getStringExtra("url");
            intentUrl = getIntent().getStringExtra("url");
        }
    }


    @Override
    public void share(final String[] images, final String shareDesc) {
        //兼容处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // evaluateJavascript has to run on the WebView's thread, so the call is posted to the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The script returns the page-defined msg_title on one specific host and
                    // document.title everywhere else.
                    webFragment.getWebView().evaluateJavascript(
                            "(function getTitle() {\n" +
                                    "            if (location.host == 'mp.weixin.qq.com') {\n" +
                                    "                return msg_title\n" +
                                    "            } else {\n" +
                                    "                return document.title\n" +
                                    "            }\n" +
                                    "         })();", new ValueCallback() {
                                @Override
                                public void onReceiveValue(Object title) {
                                    // The result comes JSON-encoded: a quoted string, or null.
                                    onTitleReceived(new Gson().fromJson((String) title, String.class));
                                }

                                // Sharing waits for the title, so shareToMedia runs only after the
                                // script result has arrived.
                                public void onTitleReceived(String title) {
                                    shareTitle = title;
                                    shareToMedia(images, shareDesc);
                                }
                            });
                }
            });
        } else {
            shareToMedia(images, shareDesc);
        }
    }

    private void shareToMedia(String[] images, String shareDesc) {
        Intent intent = new Intent();
        intent.putExtra("isSend", true);
        // A null or empty image array keeps the previous thumbnail, such as the one set by
        // shareWebPage.
        if (images != null && images.length > 0) {
            shareThumbnail = images[0];
        }
        intent.putExtra("thumbnailImage", shareThumbnail);
        this.shareDesc = shareDesc;
        intent.putExtra("url", shareUrl);
        intent.putExtra("title", shareTitle);
        intent.putExtra("desc", this.shareDesc);
        // The share data goes to the mediaShare route with request code 1036.
        Router.getInstance().open(BrowseActivity.this, "mediaShare", intent, 1036);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //禁止手势下拉刷新
        ((MaterialRefreshLayout) findViewById(R.id.swipe_layout)).setCanFingerRefresh(false);
    }

    @Override
    public String appendAppParams(String url) {
        //不做url转换，直接返回
        return url;
    }
}
