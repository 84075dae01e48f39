// Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk.modelbase): the WeChat SDK can't be
// had here. A request the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
