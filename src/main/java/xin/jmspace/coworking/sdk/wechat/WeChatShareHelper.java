package xin.jmspace.coworking.sdk.wechat;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.HashMap;

/**
 * Sends a web page (title, description, link, thumbnail) to WeChat: scene 1 to Moments, any
 * other to a chat. WeChat's answer comes back through wxapi.WXEntryActivity.
 */
public class WeChatShareHelper {
    private static final int SCENE_TIMELINE = 1;

    private static WeChatShareHelper instance;

    public static WeChatShareHelper getInstance() {
        if (instance == null) {
            instance = new WeChatShareHelper();
        }
        return instance;
    }

    public boolean share(IWXAPI api, String title, String desc, String url, Bitmap thumbnail, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        if (thumbnail != null && !thumbnail.isRecycled()) {
            message.setThumbImage(thumbnail);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == SCENE_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    /**
     * The same from a map: "title", "desc", "url" (Strings), "thumbnail" (Bitmap), "scene"
     * (Integer).
     */
    public boolean share(IWXAPI api, HashMap<String, Object> params) {
        Object scene = params.get("scene");
        return share(api, (String) params.get("title"), (String) params.get("desc"), (String) params.get("url"),
                (Bitmap) params.get("thumbnail"), scene instanceof Integer ? (Integer) scene : 0);
    }
}
