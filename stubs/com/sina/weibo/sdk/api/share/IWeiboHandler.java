// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.IWeiboHandler). This is a stand-in,
// not the real SDK.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
