/*
 * share sends its request from the activity that init stored, so init must run before share. Each
 * share builds a text object from the title and description, adds a web page object for the link,
 * wraps both in one multi-message and sends it through the given IWeiboShareAPI.
 */
package xin.jmspace.coworking.sdk.sina;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

import xin.jmspace.coworking.sdk.share.ShareMedia;

/**
 * Posts a web page to Weibo from the activity given to init: the text (title and description)
 * and the link with its thumbnail. Weibo's answer reaches the activity as an
 * IWeiboHandler.Response.
 */
public class SinaShareHelper {
    private static SinaShareHelper instance;

    private Activity activity;
    private ShareMedia media;
    private String appKey;

    public static SinaShareHelper getInstance() {
        if (instance == null) {
            instance = new SinaShareHelper();
        }
        return instance;
    }

    /**
     * Each call overwrites all three fields, so share always uses the activity from the most
     * recent init.
     */
    public void init(Activity activity, ShareMedia media, String appKey) {
        this.activity = activity;
        this.media = media;
        this.appKey = appKey;
    }

    public boolean share(IWeiboShareAPI api, String title, String desc, String url, Bitmap thumbnail, int type) {
        TextObject text = new TextObject();
        // With title "Desk" and desc "Open today" the text becomes "Desk Open today"; with a null
        // desc it is just "Desk".
        text.text = desc == null ? title : title + " " + desc;
        WebpageObject page = new WebpageObject();
        // The page id and the request transaction are each read from the current time in
        // milliseconds, in two separate reads.
        page.identify = String.valueOf(System.currentTimeMillis());
        page.title = title;
        page.description = desc;
        page.actionUrl = url;
        // A null or recycled bitmap is skipped because a recycled bitmap has no pixels to read,
        // and the page is then sent without a thumbnail.
        if (thumbnail != null && !thumbnail.isRecycled()) {
            page.setThumbImage(thumbnail);
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = text;
        message.mediaObject = page;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        // The returned boolean reports only whether the request was sent, while the share's
        // outcome arrives later at the activity.
        return api.sendRequest(activity, request);
    }
}
