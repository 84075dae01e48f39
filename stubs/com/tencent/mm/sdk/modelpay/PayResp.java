// Stand-in for the WeChat SDK's PayResp (com.tencent.mm.sdk.modelpay): the WeChat SDK can't be
// had here. WeChat's answer to a PayReq, delivered to the app's wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
