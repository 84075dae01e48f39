// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest). This
// is a stand-in, not the real SDK.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
