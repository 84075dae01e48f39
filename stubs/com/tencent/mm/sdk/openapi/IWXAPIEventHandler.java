// Stand-in for the WeChat SDK's IWXAPIEventHandler (com.tencent.mm.sdk.openapi): the WeChat SDK
// can't be had here. Receives what IWXAPI.handleIntent finds in WeChat's callback intent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
