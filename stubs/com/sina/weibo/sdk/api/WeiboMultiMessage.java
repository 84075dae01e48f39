// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.WeiboMultiMessage): the text and link of a
// Weibo post. This is a stand-in, not the real SDK.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public WebpageObject mediaObject;
}
