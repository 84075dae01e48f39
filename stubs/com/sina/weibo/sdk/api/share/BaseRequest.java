// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.BaseRequest): a request sent to the
// Weibo app. This is a stand-in, not the real SDK.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
