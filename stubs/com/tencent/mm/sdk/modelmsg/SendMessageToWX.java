// Stand-in for the WeChat SDK's SendMessageToWX (com.tencent.mm.sdk.modelmsg): the request that
// shares a message to a chat (WXSceneSession) or to Moments (WXSceneTimeline). This is a
// stand-in, not the real SDK.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
