// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.TextObject). This is a stand-in, not the
// real SDK.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
